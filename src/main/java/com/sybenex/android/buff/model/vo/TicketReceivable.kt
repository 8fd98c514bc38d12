/*
 * Holds the list of tickets a user can receive, built by Gson from JSON with one Receivable per
 * series offer. Each entry pairs server fields, many of them EnumType codes plus a Talent list,
 * with a nullable button state that is meant to be set on the client.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.model.vo.common.Talent

data class TicketReceivable(
    @SerializedName("receivableList")
    var receivableList: List<Receivable>
) {
    /**
     * personnelLimitStatus and issuedStatus are the only nullable server fields here, so code that
     * reads them must handle null.
     */
    data class Receivable(
        @SerializedName("subscribeTicketIdx")
        var subscribeTicketIdx: Int,

        @SerializedName("seriesIdx")
        var seriesIdx: Int,

        @SerializedName("coverImgPath")
        var coverImgPath: String,

        @SerializedName("saleType")
        var saleType: EnumType,

        @SerializedName("seriesTitle")
        var seriesTitle: String,

        @SerializedName("seriesType")
        var seriesType: EnumType,

        @SerializedName("issueLimitType")
        var issueLimitType: EnumType,

        @SerializedName("ticketOrderType")
        var ticketOrderType: EnumType,

        @SerializedName("giveTicketCount")
        var giveTicketCount: Int,

        @SerializedName("personnelLimitStatus")
        var personnelLimitStatus: EnumType?,

        @SerializedName("issuedStatus")
        var issuedStatus: EnumType?,

        @SerializedName("issueChannelType")
        var issueChannelType: EnumType,

        @SerializedName("talents")
        var talents: List<Talent>,

        // 로컬 전용
        var localButtonState: TicketButtonState?
    )

    /**
     * Each entry uses one of these states to show neither button, the received button or the
     * closed button.
     */
    enum class TicketButtonState {
        ALL_GONE,                  // 모두 없음
        RECEIVED_BTN_VISIBLE,
        CLOSED_BTN_VISIBLE
    }
}
