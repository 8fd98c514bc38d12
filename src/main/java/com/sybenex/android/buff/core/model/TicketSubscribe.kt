/*
 * Gson-mapped, read-only model of a series' subscription ticket: the super ticket index and title,
 * an isSuper flag sent as an Int, the give count, usableDt kept as a raw string and a use-limit
 * EnumType.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class TicketSubscribe(
    @SerializedName("seriesIdx")
    val seriesIdx: Int,
    @SerializedName("seriesTitle")
    val seriesTitle: String,
    @SerializedName("superSubscribeTicketIdx")
    val superSubscribeTicketIdx: Int,
    @SerializedName("superSubscribeTicketTitle")
    val superSubscribeTicketTitle: String,
    @SerializedName("isSuper")
    val isSuper: Int,
    @SerializedName("ticketOrderType")
    val ticketOrderType: EnumType,
    @SerializedName("giveTicketCount")
    val giveTicketCount: Int,
    @SerializedName("usableDt")
    val usableDt: String,
    @SerializedName("useLimitType")
    val useLimitType: EnumType
) {
    /**
     * Declared without inner, so Info can be parsed on its own and holds no reference to a
     * TicketSubscribe.
     */
    data class Info(
        @SerializedName("usableCount")
        val usableCount: Int,
        @SerializedName("isReceivable")
        val isReceivable: Boolean
    )
}
