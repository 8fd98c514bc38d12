/*
 * Holds one entry of a read-history list, filled by Gson from JSON keys named in each
 * SerializedName annotation. The annotations sit on backing fields, so renaming a Kotlin property
 * leaves the JSON mapping unchanged.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * recentReadDt stays a raw string and is not parsed here; the image URLs, saleType, serialStatus
 * and badgeCode may be null, but seriesType is non-null.
 */
data class MyReadItem(
    @field:SerializedName(value = "seriesIdx")
    var seriesIdx: Int,
    @field:SerializedName(value = "title")
    var title: String,
    @field:SerializedName(value = "homeImageUrl")
    var homeImageUrl: String?,
    @field:SerializedName(value = "listImageUrl")
    var listImageUrl: String?,
    @field:SerializedName(value = "coverImgPath")
    var coverImgPath: String?,
    @field:SerializedName(value = "saleType")
    var saleType: EnumType?,
    @field:SerializedName(value = "recentReadDt")
    var recentReadDt: String,
    @field:SerializedName(value = "serialStatus")
    var serialStatus: EnumType?,
    @field:SerializedName(value = "badgeCode")
    var badgeCode: List<BadgeCode>?,
    @field:SerializedName(value = "isWaitFree")
    var isWaitFree: Boolean,
    @field:SerializedName(value = "seriesType")
    var seriesType: EnumType,
    @field:SerializedName(value = "isTodayUpdate")
    var isTodayUpdate: Boolean
)
