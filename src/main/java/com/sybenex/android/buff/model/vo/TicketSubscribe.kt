/*
 * Models a series' subscription-ticket grant parsed by Gson: how many tickets are given, the order
 * and use-limit types, and from when they are usable.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType

/**
 * usableDt stays a raw String, so any date parsing is left to the caller.
 */
data class TicketSubscribe(
    @SerializedName("seriesIdx")
    var seriesIdx: Int,

    @SerializedName("seriesTitle")
    var seriesTitle: String,

    @SerializedName("ticketOrderType")
    var ticketOrderType: EnumType,

    @SerializedName("giveTicketCount")
    var giveTicketCount: Int,

    @SerializedName("usableDt")
    var usableDt: String,

    @SerializedName("useLimitType")
    var useLimitType: EnumType
) {
    /**
     * Info is not a property of TicketSubscribe, so it is parsed from its own JSON object.
     */
    data class Info(
        @SerializedName("usableCount")
        var usableCount: Int,

        @SerializedName("isReceivable")
        var isReceivable: Boolean
    )
}
