/*
 * Holds one coin-spending record that Gson reads from JSON, with each field matched to the key of
 * the same name. It ties the order to a series and episode by index, next to its paid and free
 * coin amounts.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * The properties are non-null and mutable. Gson fills them without Kotlin's null checks, so a
 * missing key can still leave one null. orderDt stays a raw string.
 */
data class CoinUsed(
    @SerializedName("seriesTitle")
    var seriesTitle: String,

    @SerializedName("totalPaidCoin")
    var totalPaidCoin: Int,

    @SerializedName("orderTypeCode")
    var orderTypeCode: EnumType,

    @SerializedName("orderDt")
    var orderDt: String,

    @SerializedName("orderAmount")
    var orderAmount: Int,

    @SerializedName("paymentIdx")
    var paymentIdx: Int,

    @SerializedName("freeCoinValue")
    var freeCoinValue: Int,

    @SerializedName("seriesIdx")
    var seriesIdx: Int,

    @SerializedName("idx")
    var idx: Int,

    @SerializedName("episodeIdx")
    var episodeIdx: Int,

    @SerializedName("episodeTitle")
    var episodeTitle: String,

    @SerializedName("purchaseType")
    var purchaseType: EnumType,
)
