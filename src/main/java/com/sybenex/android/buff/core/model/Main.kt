/*
 * Holds a parsed response made of banner lists, content sections and one notice, as Kotlin data
 * classes that Gson fills from JSON. Gson reads each JSON object, matches its keys to the
 * @SerializedName values, and builds the nested classes from the outside in, so the class nesting
 * mirrors the JSON nesting. All properties are var, so callers can change a parsed tree after Gson
 * builds it. Many small nested classes share the same shape: an Int code paired with a String
 * name.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Every top-level property is nullable, so a key missing from the JSON leaves that property null.
 * Callers must null-check each list before they iterate over it. The type of notice sits inside
 * HomeEnterBanner, but in the JSON it is a sibling of the lists; that nesting affects only the
 * Kotlin type name, not parsing.
 */
data class Main(
    @SerializedName("mainBanner")
    var mainBanner: List<MainBanner>?,
    @SerializedName("contents")
    var contents: List<Contents>?,
    @SerializedName("homeEnterBanner")
    var homeEnterBanner: List<HomeEnterBanner>?,
    @SerializedName("notice")
    var notice: HomeEnterBanner.Notice?
) {
    /**
     * Carries two image URLs, a general one and a mobile one, plus both a linkUrl and a scheme.
     * Unlike HomeEnterBanner, it has no link move type.
     */
    data class MainBanner(
        @SerializedName("idx")
        var idx: Int?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("imageUrlMobile")
        var imageUrlMobile: String?,
        @SerializedName("linkUrl")
        var linkUrl: String?,
        @SerializedName("scheme")
        var scheme: String?
    )

    /**
     * displayOrder is stored exactly as received. Nothing here sorts sections or their itemList by
     * it, so callers must handle any ordering.
     */
    data class Contents(
        @SerializedName("displayType")
        var displayType: DisplayType?,
        @SerializedName("subTitle")
        var subTitle: String?,
        @SerializedName("displayOrder")
        var displayOrder: Int?,
        @SerializedName("itemList")
        var itemList: List<ItemList>?
    ) {
        /**
         * The code is kept as the raw Int from the payload, and no mapping to named constants
         * happens here.
         */
        data class DisplayType(
            @SerializedName("code")
            var code: Int?,
            @SerializedName("name")
            var name: String?
        )

        /**
         * Gson matches keys by the annotation string and not by the property name. A property can
         * be renamed safely only if its annotation value stays the same. isNewSerial (an Int) and
         * newSerial (a Boolean) are read from two different keys, each on its own. The two publish
         * timestamps arrive as Long numbers, unlike Notice.registerDt.
         */
        data class ItemList(
            @SerializedName("seriesIdx")
            var seriesIdx: Int?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("homeImageUrl")
            var homeImageUrl: String?,
            @SerializedName("listImageUrl")
            var listImageUrl: String?,
            @SerializedName("coverImageUrl")
            var coverImageUrl: String?,
            @SerializedName("description")
            var description: String?,
            @SerializedName("serialStatusCode")
            var serialStatusCode: SerialStatusCode?,
            @SerializedName("badgeCode")
            var badgeCode: List<BadgeCode>?,
            @SerializedName("isTodayUpdate")
            var isTodayUpdate: Boolean?,
            @SerializedName("score")
            var score: Double?,
            @SerializedName("genres")
            var genres: List<Genre>?,
            @SerializedName("talents")
            var talents: List<Talent>?,
            @SerializedName("isNewSerial")
            var isNewSerial: Int?,
            @SerializedName("saleTypeCode")
            var saleTypeCode: SaleTypeCode?,
            @SerializedName("pageViewCount")
            var pageViewCount: Int?,
            @SerializedName("talentName")
            var talentName: String?,
            @SerializedName("firstEpisodePublishDt")
            var firstEpisodePublishDt: Long?,
            @SerializedName("latestEpisodePublishDt")
            var latestEpisodePublishDt: Long?,
            @SerializedName("saleWaitFreePeriodHour")
            var saleWaitFreePeriodHour: Int?,
            @SerializedName("saleBuyCoin")
            var saleBuyCoin: Int?,
            @SerializedName("saleRentalCoin")
            var saleRentalCoin: Int?,
            @SerializedName("saleRentalDays")
            var saleRentalDays: Int?,
            @SerializedName("saleFreeCount")
            var saleFreeCount: Int?,
            @SerializedName("latestEpisode")
            var latestEpisode: Int?,
            @SerializedName("isSubscribe")
            var isSubscribe: Boolean?,
            @SerializedName("freeEpisodeCount")
            var freeEpisodeCount: Int?,
            @SerializedName("seriesType")
            var seriesType: SeriesType,
            @SerializedName("idx")
            var idx: Int?,
            @SerializedName("newSerial")
            var newSerial: Boolean?,
        ) {
            // Has the same code and name shape as the other small status classes, and reads both
            // fields straight from the payload.
            data class SerialStatusCode(
                @SerializedName("code")
                var code: Int?,
                @SerializedName("name")
                var name: String?
            )

            data class SeriesType(
                @SerializedName("code")
                var code: Int?,
                @SerializedName("name")
                var name: String?
            )
        }
    }

    /**
     * platformTypes is a list, so one banner can carry several platform entries. linkMoveType
     * arrives alongside linkUrl and scheme, and choosing which of them to follow is left to
     * callers.
     */
    data class HomeEnterBanner(
        @SerializedName("idx")
        var idx: Int?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("linkMoveType")
        var linkMoveType: LinkMoveType?,
        @SerializedName("linkUrl")
        var linkUrl: String?,
        @SerializedName("scheme")
        var scheme: String?,
        @SerializedName("platformTypes")
        var platformTypes: List<PlatformTypes>?
        ) {
        data class LinkMoveType(
            @SerializedName("code")
            var code: Int?,
            @SerializedName("name")
            var name: String?
        )

        data class PlatformTypes(
            @SerializedName("code")
            var code: Int?,
            @SerializedName("name")
            var name: String?
        )
        /**
         * registerDt stays a raw String. No date parsing happens here, so any date format checks
         * belong to callers.
         */
        data class Notice(
            @SerializedName("registerDt")
            var registerDt: String?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("idx")
            var idx: Int?,
            @SerializedName("type")
            var type: Type?
        ) {
            /**
             * Shares the code and name pair shape of the other small type classes.
             */
            data class Type(
                @SerializedName("code")
                var code: Int?,
                @SerializedName("name")
                var name: String?
            )
        }
    }
}
