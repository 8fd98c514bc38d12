/*
 * Holds like state from JSON; position has no @SerializedName, so Gson matches it by field name,
 * otherwise 0.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class LikeComment(
    @SerializedName("likedScore") var likedScore: Int?,
    @SerializedName("isLiked") var isLiked: Boolean?,
    var position: Int = 0
)
