/*
 * Holds one parent comment together with its replies, as parsed from a JSON response through Gson.
 * Each property is bound to a JSON key by @SerializedName, so a Kotlin property can be renamed
 * safely only if its annotation string stays the same. Every property is nullable, so a payload
 * that lacks a key still maps, and readers must handle null for each field, including the reply
 * list.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.BlockStatus

data class ReComments(
	@SerializedName("comment") var comment : Comment?,
	@SerializedName("recomments") var recomments : List<ReComment>?
) {

	/**
	 * Parent comment; unlike ReComment it also carries the board, series and episode it belongs
	 * to, a like score with an isLiked flag, and a badge code.
	 */
	data class Comment(
		@SerializedName("idx") var idx : Int?,
		@SerializedName("userIdx") var userIdx : Int?,
		@SerializedName("userName") var userName : String?,
		@SerializedName("comment") var comment : String?,
		@SerializedName("registerDt") var registerDt : Long?,
		@SerializedName("blockStatus") var blockStatus : BlockStatus?,
		@SerializedName("boardIdx") var boardIdx : Int?,
		@SerializedName("likedScore") var likedScore : Int?,
		@SerializedName("isLiked") var isLiked : Boolean?,
		@SerializedName("profileImgPath") var profileImgPath : String?,
		@SerializedName("badgeCode") var badgeCode : BadgeCode?,
		@SerializedName("episodeTitle") var episodeTitle : String?,
		@SerializedName("seriesIdx") var seriesIdx : Int?,
		@SerializedName("reported") var reported : Boolean?,
		@SerializedName("mine") var mine : Boolean?
	)

	/**
	 * Reply entry; it has no like or badge fields, so Gson skips any such keys that a reply in the
	 * response carries.
	 */
	data class ReComment(
		@SerializedName("idx") var idx : Int?,
		@SerializedName("userIdx") var userIdx : Int?,
		@SerializedName("userName") var userName : String?,
		@SerializedName("comment") var comment : String?,
		@SerializedName("registerDt") var registerDt : Long?,
		@SerializedName("blockStatus") var blockStatus : BlockStatus?,
		@SerializedName("mine") var mine : Boolean?,
		@SerializedName("reported") var reported : Boolean?,
		@SerializedName("profileImgPath") var profileImgPath : String?
	)
}
