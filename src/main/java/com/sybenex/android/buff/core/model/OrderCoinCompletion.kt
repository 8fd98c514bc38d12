/*
 * Holds a completed coin order; its coin amounts are Strings, while quantity is an Int.
 */
package com.sybenex.android.buff.core.model

data class OrderCoinCompletion(
    var seriesIdx : Int,
    var episodeIdx : Int,
    var loginStatus:String,
    var orderType : String,
    var freeCoins : String,
    var bonusCoins : String,
    var quantity : Int // 수량
)
