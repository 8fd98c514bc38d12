/*
 * Carries only an offset and a limit as paging input.
 */
package com.sybenex.android.buff.core.domain.usecase

data class TicketCommonUseCaseParameter(
    val offset: Int,
    val limit: Int
)
