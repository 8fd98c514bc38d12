/*
 * Same values as the order check plus the coin value for the order.
 */
package com.sybenex.android.buff.core.domain.usecase

data class OrderMultipleParameter(
    val orderType: Int,
    val seriesIdx: Int,
    val episodeIdxs: List<Int>,
    val orderCoinValue: Int
)
