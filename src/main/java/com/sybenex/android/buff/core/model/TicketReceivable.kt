/*
 * Models a server response listing subscription tickets the user can receive, mapped from JSON by
 * Gson through each field's SerializedName key. The outer object only wraps the list. Each
 * Receivable carries series data, a cover image, a ticket count, talents and several EnumType
 * status codes, of which only personnelLimitStatus and issuedStatus are nullable. Every property
 * is var, so entries can be changed after parsing.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class TicketReceivable(
    @SerializedName("receivableList")
    var receivableList: List<Receivable>,
){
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

        //클라이언트 내부에서 처리되는 상태
        var localButtonState: TicketButtonState?,
    )

    /**
    클라이언트 내부에서 생성되어 처리되는 버튼 노출 상태 (localButtonState)
     */
    enum class TicketButtonState {
        /**
         * Being an enum, each ticket holds one value, so it marks at most one of the two buttons
         * as visible.
         */
        ALL_GONE,
        RECEIVED_BTN_VISIBLE,
        CLOSED_BTN_VISIBLE,
    }
}
