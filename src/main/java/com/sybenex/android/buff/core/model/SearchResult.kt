/*
 * Holds one page of a search response parsed with Gson, each JSON key mapped to a property by its
 * SerializedName annotation. The two counts give separate webtoon and novel totals, and contents
 * carries the matched series as nested SeriesItem records. The page and recommend fields are
 * nullable, so they may be null when the response has no such data.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("webtoonCount")
    var webtoonCount: Int,
    
    @SerializedName("novelCount")
    var novelCount: Int,

    @SerializedName("contents")
    var contents: List<SeriesItem>,

    @SerializedName("page")
    var page: BFResponse.Page?,

    @SerializedName("recommend")
    var recommend: List<Recommend>?

) {
    /**
     * One matched series; seriesType and serialStatus use the shared EnumType model rather than
     * plain strings.
     */
    data class SeriesItem(
        @SerializedName("seriesIdx")
        var seriesIdx: Int,

        @SerializedName("coverImgPath")
        var coverImgPath: String,

        @SerializedName("title")
        var title: String,

        @SerializedName("talents")
        var talents: List<Talent>,

        @SerializedName("freeEpisodeCount")
        var freeEpisodeCount: Int = 0,

        @SerializedName("pageViewCount")
        var pageViewCount: Int = 0,

        @SerializedName("isWaitFree")
        var isWaitFree: Boolean = false,

        @SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean = false,

        @SerializedName("badgeCode")
        var badgeCode: List<BadgeCode>? = null,

        @SerializedName("genres")
        var genres: List<Genre>,

        @SerializedName("seriesType")
        var seriesType: EnumType,

        @SerializedName("serialStatus")
        var serialStatus: EnumType
    )
}
