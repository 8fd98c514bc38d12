/*
 * Holds order type, episode index and an Int-typed isSuper value for a ticket order.
 */
package com.sybenex.android.buff.core.domain.usecase

data class PostOrderTicketParameter(
    val orderType : Int,
    val episodeIdx : Int,
    val isSuper: Int
)
