/*
 * Gson model for one help entry; the JSON key faqType is bound to the property noticeType, so the
 * names differ.
 */
package com.sybenex.android.buff.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Help(
        @SerializedName("idx")
        var idx: Int,

        @SerializedName("faqType")
        var noticeType: Int,

        @SerializedName("title")
        var title: String,

        @SerializedName("contents")
        var contents: String,

        @SerializedName("registerDt")
        var registerDt: String
)
