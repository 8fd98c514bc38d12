/*
 * Describes the series sale and discount data that Gson fills from JSON, with each property bound
 * to the key named in its SerializedName annotation. The outer class pairs one Series with an
 * optional Discount, and Discount holds separate optional buy and rental lists of DiscountItem.
 * Gson sets fields by reflection, so a key missing from the JSON can leave even a non-null
 * property null at runtime.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class SelectBuyInfo constructor(
    @SerializedName("series")
    var series: Series,

    @SerializedName("discount")
    var discount: Discount?,
) {
    data class Series(
        @SerializedName("seriesSaleStatus")
        var seriesSaleStatus: EnumType,

        @SerializedName("saleBuyCoin")
        var saleBuyCoin: Int?,

        @SerializedName("saleBuyStatus")
        var saleBuyStatus: Int,

        @SerializedName("saleRentalCoin")
        var saleRentalCoin: Int?,

        @SerializedName("saleRentalStatus")
        var saleRentalStatus: Int,

        @SerializedName("saleRentalDays")
        var saleRentalDays: Int,

        @SerializedName("seriesIdx")
        val seriesIdx: Int,

        @SerializedName("seriesTitle")
        var seriesTitle: String,

        @SerializedName("saleFreeCount")
        var saleFreeCount: Int,

        @SerializedName("saleType")
        var saleType: EnumType
    )

    /**
     * Either list may be null as well as empty, so callers must check buy and rental separately.
     */
    data class Discount(
        @SerializedName("buy")
        var buy: List<DiscountItem>?,

        @SerializedName("rental")
        var rental: List<DiscountItem>?,
    ) {
        /**
         * Each item pairs an episodeCount with a discountCoin, identified by discountItemIdx.
         */
        data class DiscountItem(
            @SerializedName("discountItemIdx")
            var discountItemIdx: Int,

            @SerializedName("episodeCount")
            var episodeCount: Int,

            @SerializedName("discountCoin")
            var discountCoin: Int
        )
    }
}
