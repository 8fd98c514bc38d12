/*
 * Gson-mapped comment record whose JSON keys come from each annotation. Every field except
 * blockStatus is nullable, so keys missing from the response simply become null.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable vars, so a holder can change isLiked or likedScore in place. The data
 * class equality and copy cover all fifteen properties. Gson fills fields reflectively, so
 * Kotlin's non-null type on blockStatus does not reject a missing key.
 */
data class RegisterReComment(
        @SerializedName("idx") var idx : Int?,
        @SerializedName("userIdx") var userIdx : Int?,
        @SerializedName("userName") var userName : String?,
        @SerializedName("comment") var comment : String?,
        @SerializedName("registerDt") var registerDt : Long?,
        @SerializedName("blockStatus") var blockStatus : BlockStatus,

        @SerializedName("boardIdx") var boardIdx : Int?,
        @SerializedName("likedScore") var likedScore : Int?,
        @SerializedName("isLiked") var isLiked : Boolean?,
        @SerializedName("profileImgPath") var profileImgPath : String?,
        @SerializedName("badgeCode") var badgeCode : BadgeCode?,

        @SerializedName("episodeTitle") var episodeTitle : String?,
        @SerializedName("seriesIdx") var seriesIdx : Int?,

        @SerializedName("reported") var reported : Boolean?,

        @SerializedName("mine") var mine :Boolean?
)
