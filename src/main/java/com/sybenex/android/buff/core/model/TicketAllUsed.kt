/*
 * Holds Gson's parsed form of a JSON object whose "usedAllList" key is an array, with each array
 * element read into one UsedAll record through its @SerializedName keys. The outer class only
 * wraps that list, and each record carries its payment, series and episode data plus three ticket
 * counts.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key repeats its property name, so the JSON key stays fixed even if the
 * Kotlin property is renamed.
 */
data class TicketAllUsed(@SerializedName("usedAllList")
                         var usedAllList: List<UsedAll>) {

    /**
     * Every property is a var, so a parsed record can be changed in place, and paymentDt stays a
     * raw String because nothing here parses it as a date.
     */
    data class UsedAll(@SerializedName("idx")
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
                                 @SerializedName("superSubscribeTicketCount")
                                 var superSubscribeTicketCount: Int,
                                 @SerializedName("waitFreeTicketCount")
                                 var waitFreeTicketCount: Int)
}
