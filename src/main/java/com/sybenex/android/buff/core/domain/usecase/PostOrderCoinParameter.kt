/*
 * Holds the order type and episode index for a coin order.
 */
package com.sybenex.android.buff.core.domain.usecase

data class PostOrderCoinParameter(
    val orderType : Int,
    val episodeIdx : Int
)
