package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * 자동댓글 데이터
 */
data class AutoComments(
    @SerializedName("comments")
    val comments: List<String>,
)
