/*
 * Holds a comment's like score and whether it is liked; both may be null.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName

data class LikeComment(
    @SerializedName("likedScore")
    var likedScore: Int?,

    @SerializedName("isLiked")
    var isLiked: Boolean?)
