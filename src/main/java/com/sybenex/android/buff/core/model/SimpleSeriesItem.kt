/*
 * Carries one series' index, title, cover image path and today-update flag, mapped by Gson from
 * JSON keys of the same names.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class SimpleSeriesItem(
    @SerializedName("seriesIdx")
    var seriesIdx: Int,

    @SerializedName("title")
    var title: String,

    @SerializedName("coverImgPath")
    var coverImgPath: String,

    @SerializedName("isTodayUpdate")
    var isTodayUpdate: Boolean
)
