/*
 * Holds subscription input, where seriesIdx is nullable and isSuper stays null unless given.
 */
package com.sybenex.android.buff.core.domain.usecase

data class TicketSubscribeParameter(
    val channel: String,
    val subscribeTicketIdx: Int,
    val seriesIdx: Int?,
    val isSuper: Int? = null
)
