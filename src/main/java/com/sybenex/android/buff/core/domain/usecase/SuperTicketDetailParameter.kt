/*
 * Holds a super subscribe ticket index plus an offset and limit for paging.
 */
package com.sybenex.android.buff.core.domain.usecase

data class SuperTicketDetailParameter(
    val superSubscribeTicketIdx: Int,
    val offset: Int,
    val limit: Int
)
