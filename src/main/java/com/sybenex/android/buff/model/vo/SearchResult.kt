/*
 * Models a search response read through Gson, with each @SerializedName key naming the JSON field
 * it maps to. A SearchResult carries separate webtoon and novel match counts, the matched series
 * as SeriesItem entries, and optional paging data.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.model.vo.common.Genre
import com.sybenex.android.buff.model.vo.common.Talent

/**
 * The page field is nullable, so code reading it must handle a response that has no paging data.
 */
data class SearchResult(
    @SerializedName("webtoonCount") var webtoonCount: Int,
    @SerializedName("novelCount") var novelCount: Int,
    @SerializedName("contents") var contents: List<SeriesItem>,
    @SerializedName("page") var page: BFResponse.Page?
) {
    /**
     * Only badgeCode and recommend are nullable; the counts and flags default to zero and false
     * when an item is built in Kotlin without them.
     */
    data class SeriesItem(
        @SerializedName("seriesIdx") var seriesIdx: Int,
        @SerializedName("coverImgPath") var coverImgPath: String,
        @SerializedName("title") var title: String,
        @SerializedName("talents") var talents: List<Talent>,
        @SerializedName("freeEpisodeCount") var freeEpisodeCount: Int = 0,
        @SerializedName("pageViewCount") var pageViewCount: Int = 0,
        @SerializedName("isWaitFree") var isWaitFree: Boolean = false,
        @SerializedName("isTodayUpdate") var isTodayUpdate: Boolean = false,
        @SerializedName("badgeCode") var badgeCode: List<BadgeCode>? = null,
        @SerializedName("genres") var genres: List<Genre>,
        @SerializedName("seriesType") var seriesType: EnumType,
        @SerializedName("serialStatus") var serialStatus: EnumType,
        @SerializedName("recommend") var recommend: Recommend?,
    )
}
