/*
 * Gson-mapped model of a server reply that describes one order covering several episodes of a
 * series. The outer class only wraps the single "multipleOrder" object, and the nested class
 * carries the figures: episode counts and coin values for each purchase route (subscribe and super
 * subscribe buy or rental, wait-free, discounts, term discount), order totals, series title and
 * rental days. Gson fills each field from the JSON key named in its annotation.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Matches a JSON object whose "multipleOrder" key holds the order details, so callers read every
 * figure through multipleOrder.
 */
data class MultipleOrderVO(
    @SerializedName("multipleOrder")
    var multipleOrder: MultipleOrder
) {
    /**
     * Most figures come as count and coin-value pairs per route, and no total is worked out here:
     * every value, totalCoinValue included, is kept exactly as sent, and each field stays a var
     * that callers can overwrite after parsing.
     */
    data class MultipleOrder(
        @SerializedName("orderType")
        var orderType: EnumType,
        @SerializedName("lackCoinValue")
        var lackCoinValue: Int,
        @SerializedName("subscribeBuyCount")
        var subscribeBuyCount: Int,
        @SerializedName("subscribeBuyCoinValue")
        var subscribeBuyCoinValue: Int,
        @SerializedName("subscribeRentalCount")
        var subscribeRentalCount: Int,
        @SerializedName("subscribeRentalCoinValue")
        var subscribeRentalCoinValue: Int,
        @SerializedName("superSubscribeBuyCount")
        var superSubscribeBuyCount: Int,
        @SerializedName("superSubscribeBuyCoinValue")
        var superSubscribeBuyCoinValue: Int,
        @SerializedName("superSubscribeRentalCount")
        var superSubscribeRentalCount: Int,
        @SerializedName("superSubscribeRentalCoinValue")
        var superSubscribeRentalCoinValue: Int,
        @SerializedName("episodeCount")
        var episodeCount: Int,
        @SerializedName("waitFreeCount")
        var waitFreeCount: Int,
        @SerializedName("waitFreeCoinValue")
        var waitFreeCoinValue: Int,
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
        @SerializedName("orderAmount")
        var orderAmount: Int,
        @SerializedName("orderDiscountValue")
        var orderDiscountValue: Int,
        @SerializedName("orderCoinValue")
        var orderCoinValue: Int,
        @SerializedName("totalCoinValue")
        var totalCoinValue: Int,
        @SerializedName("seriesTitle")
        var seriesTitle: String,
        // The server's JSON key is spelled "saleRantalDays".
        @SerializedName("saleRantalDays")
        var saleRentalDays: Int
    )
}
