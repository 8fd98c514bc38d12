/*
 * Gson-mapped model of a webtoon listing response: the root holds groups of entries, each group
 * carries a Title and a list of Items, and each Item describes one series with its images, sale
 * terms, counters and status codes. Gson fills the nested data classes from the JSON keys named in
 * each @SerializedName.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * The contents list is nullable, so a response without that key leaves it null and callers must
 * check before iterating.
 */
data class WebToon(
    @SerializedName("contents")
    var contents: List<Content>?
) {
    /**
     * Every field here is nullable, so a group can arrive without a flag, items or title.
     */
    data class Content(
        @SerializedName("isToday")
        var isToday: Boolean?,
        @SerializedName("items")
        val items: List<Item>?,
        @SerializedName("title")
        val title: Title?
    ) {
        /**
         * Because each annotation fixes the JSON key, renaming a Kotlin property does not change
         * which key fills it. latestEpisode, latestEpisodePublishDt and seriesType are typed Any,
         * so Gson keeps whatever JSON shape arrives: a number becomes Double, an object a map, an
         * array a list.
         */
        data class Item(
            @SerializedName("badgeCode")
            var badgeCode: List<BadgeCode>?,
            @SerializedName("coverImageUrl")
            var coverImageUrl: String,
            @SerializedName("description")
            var description: String,
            @SerializedName("firstEpisodePublishDt")
            var firstEpisodePublishDt: Long,
            @SerializedName("freeEpisodeCount")
            var freeEpisodeCount: Int,
            @SerializedName("genres")
            var genres: List<Genre>,
            @SerializedName("homeImageUrl")
            var homeImageUrl: String,
            @SerializedName("idx")
            var idx: Int,
            @SerializedName("isNewSerial")
            var isNewSerial: Int,
            @SerializedName("isSubscribe")
            var isSubscribe: Boolean,
            @SerializedName("isTodayUpdate")
            var isTodayUpdate: Boolean,
            @SerializedName("latestEpisode")
            var latestEpisode: Any,
            @SerializedName("latestEpisodePublishDt")
            var latestEpisodePublishDt: Any,
            @SerializedName("listImageUrl")
            var listImageUrl: String,
            @SerializedName("newSerial")
            var newSerial: Boolean,
            @SerializedName("pageViewCount")
            var pageViewCount: Int,
            @SerializedName("saleBuyCoin")
            var saleBuyCoin: Int,
            @SerializedName("saleFreeCount")
            var saleFreeCount: Int,
            @SerializedName("saleRentalCoin")
            var saleRentalCoin: Int,
            @SerializedName("saleRentalDays")
            var saleRentalDays: Int,
            @SerializedName("saleTypeCode")
            var saleTypeCode: SaleTypeCode,
            @SerializedName("saleWaitFreePeriodHour")
            var saleWaitFreePeriodHour: Int,
            @SerializedName("score")
            var score: Double,
            @SerializedName("serialStatusCode")
            var serialStatusCode: SerialStatusCode,
            @SerializedName("seriesIdx")
            var seriesIdx: Int,
            @SerializedName("seriesType")
            var seriesType: Any,
            @SerializedName("talentName")
            var talentName: String,
            @SerializedName("talents")
            var talents: List<Talent>,
            @SerializedName("title")
            var title: String
        )

        /**
         * Both parts are nullable, so a group heading may lack a code, a name or both.
         */
        data class Title(
            @SerializedName("code")
            var code: Int?,
            @SerializedName("name")
            var name: String?
        )
    }
}
