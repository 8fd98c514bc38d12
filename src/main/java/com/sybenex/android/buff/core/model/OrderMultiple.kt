/*
 * Maps the JSON of an order for several episodes of one series onto Kotlin objects through Gson,
 * where each property takes its value from the key given in its @SerializedName string rather than
 * from its own name. OrderMultiple only wraps one MultipleOrder. The inner class keeps, for each
 * way of paying (subscribe rental, subscribe buy, super subscribe buy, super subscribe rental,
 * wait free), a count next to a coin value, and also order totals, discount figures and the order
 * time as a string.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * multipleOrder is nullable, so code reading it has to handle null before it can reach any order
 * field.
 */
data class OrderMultiple(
        @SerializedName("multipleOrder")
        var multipleOrder: MultipleOrder?
) {
    /**
     * saleRentalDays is the only nullable property in this class; every other count, coin value
     * and string is declared non-null.
     */
    data class MultipleOrder(
            @SerializedName("seriesTitle")
            var seriesTitle: String,

            @SerializedName("episodeCount")
            var episodeCount: Int,

            @SerializedName("orderType")
            var orderType: EnumType,

            @SerializedName("saleRentalDays")
            var saleRentalDays: Int?,
            @SerializedName("subscribeRentalCount")
            var subscribeRentalCount: Int,
            @SerializedName("subscribeRentalCoinValue")
            var subscribeRentalCoinValue: Int,

            @SerializedName("subscribeBuyCount")
            var subscribeBuyCount: Int,
            @SerializedName("subscribeBuyCoinValue")
            var subscribeBuyCoinValue: Int,
            @SerializedName("superSubscribeBuyCount")
            var superSubscribeBuyCount: Int,
            @SerializedName("superSubscribeBuyCoinValue")
            var superSubscribeBuyCoinValue: Int,

            @SerializedName("superSubscribeRentalCount")
            var superSubscribeRentalCount: Int,
            @SerializedName("superSubscribeRentalCoinValue")
            var superSubscribeRentalCoinValue: Int,

            @SerializedName("waitFreeCount")
            var waitFreeCount: Int,
            @SerializedName("waitFreeCoinValue")
            var waitFreeCoinValue: Int,

            @SerializedName("orderAmount")
            var orderAmount: Int,
            @SerializedName("orderDiscountValue")
            var orderDiscountValue: Int,
            @SerializedName("orderCoinValue")
            var orderCoinValue: Int,

            @SerializedName("discountCoinValue")
            var discountCoinValue: Int,
            @SerializedName("discountEpisodeCount")
            var discountEpisodeCount: Int,
            @SerializedName("termDiscountRate")
            var termDiscountRate: Int,
            @SerializedName("termEpisodeCount")
            var termEpisodeCount: Int,
            @SerializedName("termDiscountCoinValue")
            var termDiscountCoinValue: Int,
            @SerializedName("orderDt")
            var orderDt: String
    )
}
