/*
 * Holds a Gson-mapped list of used-ticket records, each tying a payment to a series and episode,
 * with enum-typed payment, order and purchase kinds and two ticket counts.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType

/**
 * Gson fills this from the usedAllList key and does not enforce the non-null type, so a missing
 * key can leave it null.
 */
data class TicketAllUsed(
    @SerializedName("usedAllList")
    var usedAllList: MutableList<UsedAll>,
) {

    /**
     * paymentDt stays the raw JSON string and is not parsed here.
     */
    data class UsedAll(
        @SerializedName("idx")
        var idx: Int,

        @SerializedName("paymentIdx")
        var paymentIdx: Int,

        @SerializedName("seriesIdx")
        var seriesIdx: Int,

        @SerializedName("seriesTitle")
        var seriesTitle: String,

        @SerializedName("paymentDt")
        var paymentDt: String,

        @SerializedName("episodeIdx")
        var episodeIdx: Int,

        @SerializedName("episodeTitle")
        var episodeTitle: String,

        @SerializedName("paymentMethod")
        var paymentMethod: EnumType,

        @SerializedName("orderType")
        var orderType: EnumType,

        @SerializedName("purchaseType")
        var purchaseType: EnumType,

        @SerializedName("subscribeTicketCount")
        var subscribeTicketCount: Int,

        @SerializedName("waitFreeTicketCount")
        var waitFreeTicketCount: Int
    )
}
