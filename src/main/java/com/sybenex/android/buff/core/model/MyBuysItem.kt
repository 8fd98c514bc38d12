/*
 * Holds one series entry that Gson decodes from JSON: counts, a publish date kept as a raw string,
 * EnumType status fields and nullable talent, genre and badge lists.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the JSON key, so a property can be renamed without changing the wire
 * format. Gson fills this class without running its constructor, so a missing key leaves a
 * non-null String or EnumType property null.
 */
data class MyBuysItem(
    @SerializedName("recentRegistIdx")
    var recentRegistIdx: Int,
    @SerializedName("seriesIdx")
    var seriesIdx: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("coverImgPath")
    var coverImgPath: String,
    @SerializedName("buyCount")
    var buyCount: Int,
    @SerializedName("rentalCount")
    var rentalCount: Int,
    @SerializedName("recentPublishDt")
    var recentPublishDt: String,
    @SerializedName("serialStatus")
    var serialStatus: EnumType,
    @SerializedName("seriesType")
    var seriesType: EnumType,
    @SerializedName("saleType")
    var saleType: EnumType,
    @SerializedName("saleStatus")
    var saleStatus: Int,
    @SerializedName("talents")
    var talents: List<Talent>?,
    @SerializedName("genres")
    var genres: List<Genre>?,
    @SerializedName("badgeCode")
    var badgeCode: List<BadgeCode>?,
    @SerializedName("isTodayUpdate")
    var isTodayUpdate: Boolean,
    @SerializedName("isWaitFree")
    var isWaitFree: Boolean,
)
