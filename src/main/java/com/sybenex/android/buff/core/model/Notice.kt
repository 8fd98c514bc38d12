package com.sybenex.android.buff.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One notice of the notice list and the single-notice API. noticeType.code selects how the
 * notice screen shows it.
 */
@Keep
data class Notice(
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("noticeType")
    var noticeType: NoticeType,
    @SerializedName("title")
    var title: String?,
    @SerializedName("contents")
    var contents: String?,
    @SerializedName("registerDt")
    var registerDt: String?
) {
    @Keep
    data class NoticeType(
        @SerializedName("code")
        var code: Int,
        @SerializedName("name")
        var name: String?
    )
}
