/*
 * Describes one reply record as Gson maps it from JSON, each property bound to the key of the same
 * name. All properties are mutable, and every one except blockStatus is typed as nullable, so
 * callers must handle absent values.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.BlockStatus

/**
 * As a data class it generates equals, hashCode and copy over all fifteen constructor properties.
 */
data class RegisterReComment(
    @SerializedName("idx")
    var idx: Int?,
    @SerializedName("userIdx")
    var userIdx: Int?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("comment")
    var comment: String?,
    @SerializedName("registerDt")
    var registerDt: Long?,
    @SerializedName("blockStatus")
    var blockStatus: BlockStatus,
    @SerializedName("boardIdx")
    var boardIdx: Int?,
    @SerializedName("likedScore")
    var likedScore: Int?,
    @SerializedName("isLiked")
    var isLiked: Boolean?,
    @SerializedName("profileImgPath")
    var profileImgPath: String?,
    @SerializedName("badgeCode")
    var badgeCode: BadgeCode?,
    @SerializedName("episodeTitle")
    var episodeTitle: String?,
    @SerializedName("seriesIdx")
    var seriesIdx: Int?,
    @SerializedName("reported")
    var reported: Boolean?,
    @SerializedName("mine")
    var mine: Boolean?
)
