/*
 * Holds a Gson-mapped response of usable tickets: a count plus entries, each linking a
 * subscription ticket to a series with a granted count, raw date strings and two EnumType codes.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType

/**
 * usableCount is taken as sent and is not computed from usableList's size.
 */
data class TicketUsable (
    @SerializedName("usableCount")
    var usableCount: Int,

    @SerializedName("usableList")
    var usableList: List<Usable>
){
    /**
     * Dates arrive as unparsed strings.
     */
    data class Usable (
        @SerializedName("idx")
        var idx: Int,

        @SerializedName("subscribeTicketIdx")
        var subscribeTicketIdx: Int,

        @SerializedName("giveTicketCount")
        var giveTicketCount: Int,

        @SerializedName("seriesIdx")
        var seriesIdx: Int,

        @SerializedName("seriesTitle")
        var seriesTitle: String,

        @SerializedName("registerDt")
        var registerDt: String,

        @SerializedName("usableDt")
        var usableDt: String,

        @SerializedName("subscribeTicketOrderType")
        var subscribeTicketOrderType: EnumType,

        @SerializedName("issueChannelType")
        var issueChannelType: EnumType
    )
}
