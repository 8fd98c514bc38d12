/*
 * Holds a comment list decoded by Gson, with each JSON key mapped through its @SerializedName
 * annotation to the property of the same name. The "commentList" array becomes a list of
 * CommentValue objects, and a nested block status object inside each element becomes a
 * BlockStatus.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class CommentVO(@SerializedName("commentList") var commentList: List<CommentValue>?) {

    /**
     * Every property is a nullable var, so callers must null-check each one and can change it
     * after parsing.
     */
    data class CommentValue(
        @SerializedName("idx") var idx: Int?,
        @SerializedName("userIdx") var userIdx: Int?,
        @SerializedName("userName") var userName: String?,
        @SerializedName("comment") var comment: String?,
        @SerializedName("registerDt") var registerDt: Long?,
        @SerializedName("blockStatus") var blockStatus: BlockStatus?,
        @SerializedName("boardIdx") var boardIdx: Int?,
        @SerializedName("likedScore") var likedScore: Int?,
        @SerializedName("recommentCount") var recommentCount: Int?,
        @SerializedName("isLiked") var isLiked: Boolean?,
        @SerializedName("profileImgPath") var profileImgPath: String?,
        @SerializedName("badgeCode") var badgeCode: BadgeCode?,
        @SerializedName("episodeTitle") var episodeTitle: String?,
        @SerializedName("seriesIdx") var seriesIdx: Int?,
        @SerializedName("mine") var mine: Boolean?,
        @SerializedName("reported") var reported: Boolean?,
        @SerializedName("blockUserStatus") var blockUserStatus: Boolean?
    ) {
        data class BlockStatus(
            @SerializedName("code") var code: Int?,
            @SerializedName("name") var name: String?
        )
    }
}
