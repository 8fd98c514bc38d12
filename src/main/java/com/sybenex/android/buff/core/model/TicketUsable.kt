/*
 * Gson-mapped model of a ticket-usability response: a count plus a list of Usable entries, each
 * linking a ticket to a series with titles, raw date strings and three EnumType categories.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are var, so callers can swap them after parsing; nothing here ties usableCount to
 * usableList.size.
 */
data class TicketUsable(
    @SerializedName("usableCount")
    var usableCount: Int,
    @SerializedName("usableList")
    var usableList: List<Usable>
) {
    /**
     * Entries are read-only; dates stay unparsed strings, so callers must parse registerDt and
     * usableDt themselves.
     */
    data class Usable(
        @SerializedName("subscribeTicketIdx")
        val subscribeTicketIdx: Int,
        @SerializedName("superSubscribeTicketIdx")
        val superSubscribeTicketIdx: Int,
        @SerializedName("giveTicketCount")
        val giveTicketCount: Int,
        @SerializedName("seriesIdx")
        val seriesIdx: Int,
        @SerializedName("seriesTitle")
        val seriesTitle: String,
        @SerializedName("superSubscribeTicketTitle")
        val superSubscribeTicketTitle: String,
        @SerializedName("registerDt")
        val registerDt: String,
        @SerializedName("usableDt")
        val usableDt: String,
        @SerializedName("subscribeTicketOrderType")
        val subscribeTicketOrderType: EnumType,
        @SerializedName("ticketOrderType")
        val ticketOrderType: EnumType,
        @SerializedName("useLimitType")
        val useLimitType: EnumType
    )
}
