/*
 * Gson model of a response that pairs one parent comment with its list of replies. The outer class
 * holds the two parts, and the nested Comment and ReComment types map each JSON object by the key
 * named in its SerializedName annotation, so the Kotlin property names can be changed without
 * affecting parsing.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Both parts are nullable, so code reading the response has to handle a missing comment or a
 * missing replies list.
 */
data class ReComments(
    @SerializedName("comment")
    var comment: Comment?,
    @SerializedName("recomments")
    var recomments: List<ReComment>?
) {
    /**
     * Unlike ReComment, this type also carries boardIdx, episodeTitle, seriesIdx and badgeCode,
     * and every one of its fields is nullable.
     */
    data class Comment(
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
        var blockStatus: BlockStatus?,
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
        var mine: Boolean?,
        @SerializedName("blockUserStatus")
        var blockUserStatus: Boolean?
    )

    /**
     * likedScore and isLiked are the only non-nullable fields here; if the JSON omits them, Gson,
     * which does not run this constructor, leaves them at 0 and false.
     */
    data class ReComment(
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
        var blockStatus: BlockStatus?,
        @SerializedName("profileImgPath")
        var profileImgPath: String?,
        @SerializedName("mine")
        var mine: Boolean?,
        @SerializedName("reported")
        var reported: Boolean?,
        @SerializedName("blockUserStatus")
        var blockUserStatus: Boolean?,
        @SerializedName("likedScore")
        var likedScore: Int,
        @SerializedName("isLiked")
        var isLiked: Boolean
    )
}
