/*
 * Holds one pinned series entry as read from JSON by Gson, with each annotated property bound to
 * the JSON key named in its @SerializedName.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class MyPinsItem(
    @SerializedName("idx") var idx: Int,
    @SerializedName("seriesIdx") var seriesIdx: Int,
    @SerializedName("title") var title: String,
    @SerializedName("coverImgPath") var coverImgPath: String?,
    @SerializedName("recentPublishDt") var recentPublishDt: String,
    @SerializedName("registerDt") var registerDt: String,
    @SerializedName("needPush") var needPush: Int,
    @SerializedName("serialStatus") var serialStatus: EnumType,
    @SerializedName("seriesType") var seriesType: EnumType,
    @SerializedName("saleType") var saleType: EnumType,
    @SerializedName("talents") var talents: List<Talent>,
    @SerializedName("genres") var genres: List<Genre>,
    @SerializedName("badgeCode") var badgeCode: List<BadgeCode>?,
    @SerializedName("isTodayUpdate") var isTodayUpdate: Boolean,
    @SerializedName("isWaitFree") var isWaitFree: Boolean,
    var isPin: Boolean?
)
