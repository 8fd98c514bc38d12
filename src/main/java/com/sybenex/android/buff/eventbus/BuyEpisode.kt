package com.sybenex.android.buff.eventbus

/**
 * Immutable pair of a series index and an order type, compared by value.
 */
data class BuyEpisode(val seriesIdx: Int, val orderType: Int)
