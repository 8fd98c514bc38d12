/*
 * Holds one page of a paged episode list as Gson parses it, each @field:SerializedName tying a
 * property to its JSON key. Only the nested Episode is Parcelable, so a single episode can go into
 * a Bundle or Intent but the whole page cannot.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property here is nullable, so a key missing from the JSON leaves null.
 */
data class EpisodesVO(
    @field:SerializedName("previewCount")
    var previewCount: Int?,

    @field:SerializedName("episodes")
    var episodes: List<Episode>?,

    @field:SerializedName("page")
    var page: BFResponse.Page?
) {
    /**
     * isPaymentEpisode and episodeOrder are non-null primitives, so when Gson fills them without
     * calling the constructor a missing key gives false or 0 rather than null.
     */
    @Parcelize
    data class Episode(
        @field:SerializedName("idx")
        var idx: Int?,

        @field:SerializedName("listImgPath")
        var listImgPath: String?,

        @field:SerializedName("coverImgPath")
        var coverImgPath: String?,

        @field:SerializedName("title")
        var title: String?,

        @field:SerializedName("isPreview")
        var isPreview: Boolean?,

        @field:SerializedName("isWaitFree")
        var isWaitFree: Boolean?,

        @field:SerializedName("isPaymentEpisode")
        var isPaymentEpisode: Boolean,

        @field:SerializedName("episodeOrder")
        var episodeOrder: Int,

        @field:SerializedName("publishDt")
        var publishDt: String?,

        @field:SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean?,

        @field:SerializedName("badgeCode")
        var badgeCode: List<BadgeCode?>?,

        @field:SerializedName("isRead")
        var isRead: Boolean?,

        @field:SerializedName("orderType")
        var orderType: EnumType?,

        /**
         * 대여상태
         */
        @field:SerializedName("rentalStatus")
        var rentalStatus: EnumType?,

        /**
         * 대여만료일시(unixtime)
         */
        @field:SerializedName("rentalExpireDt")
        var rentalExpireDt: Long?,

        /**
         * 오픈무료 편
         */
        @field:SerializedName("isOpenFreeEpisode")
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable
}
