/*
 * Holds a JSON response, mapped by Gson through the SerializedName keys, that groups series into
 * four lists: recommend, buys, pins and reads. Each list element is its own nested data class. All
 * four share seriesIdx, coverImgPath, seriesType, badgeCode and isWaitFree, and each adds its own
 * extra fields. The types hold no logic and call nothing, so no call order applies. Every property
 * is a var, so any holder may change a parsed value in place.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each of the four lists is nullable, so a key missing from the JSON leaves that list null rather
 * than empty; code reading them handles both null and an empty list.
 */
data class MySeries(
    @SerializedName("recommend")
    var recommend: List<Recommend>?,
    @SerializedName("buys")
    var buys: List<Buy>?,
    @SerializedName("pins")
    var pins: List<Pin>?,
    @SerializedName("reads")
    var reads: List<Read>?
) {
    /**
     * Recommend is the smallest element type. It carries no title or dates, just the series key,
     * cover path, type, badges and the isWaitFree flag.
     */
    data class Recommend(
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("coverImgPath")
        var coverImgPath: String,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean,
        @SerializedName("seriesType")
        var seriesType: EnumType,
        @SerializedName("badgeCode")
        var badgeCode: List<EnumType>?
    )

    /**
     * Buy maps saleType, serialStatus and seriesType to EnumType, while saleStatus stays a raw
     * Int. buyCount and rentalCount are separate counters. badgeCode is its only nullable field,
     * so talents and genres are typed as always present.
     */
    data class Buy(
        @SerializedName("recentRegistIdx")
        var recentRegistIdx: Int,
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("title")
        var title: String,
        @SerializedName("coverImgPath")
        var coverImgPath: String,
        @SerializedName("buyCount")
        var buyCount: Int,
        @SerializedName("rentalCount")
        var rentalCount: Int,
        @SerializedName("recentPublishDt")
        var recentPublishDt: String,
        @SerializedName("serialStatus")
        var serialStatus: EnumType,
        @SerializedName("seriesType")
        var seriesType: EnumType,
        @SerializedName("saleType")
        var saleType: EnumType,
        @SerializedName("saleStatus")
        var saleStatus: Int,
        @SerializedName("talents")
        var talents: List<Talent>,
        @SerializedName("genres")
        var genres: List<Genre>,
        @SerializedName("badgeCode")
        var badgeCode: List<EnumType>?,
        @SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean
    )

    /**
     * Pin carries its own idx beside seriesIdx. needPush is an Int, not a Boolean like the
     * isTodayUpdate and isWaitFree flags next to it.
     */
    data class Pin(
        @SerializedName("idx")
        var idx: Int,
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("title")
        var title: String,
        @SerializedName("coverImgPath")
        var coverImgPath: String,
        @SerializedName("recentPublishDt")
        var recentPublishDt: String,
        @SerializedName("needPush")
        var needPush: Int,
        @SerializedName("serialStatus")
        var serialStatus: EnumType,
        @SerializedName("seriesType")
        var seriesType: EnumType,
        @SerializedName("saleType")
        var saleType: EnumType,
        @SerializedName("talents")
        var talents: List<Talent>,
        @SerializedName("genres")
        var genres: List<Genre>,
        @SerializedName("badgeCode")
        var badgeCode: List<EnumType>?,
        @SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean
    )

    /**
     * Read is the only element type whose serialStatus, saleType and recentPublishDt are nullable,
     * so a read entry may lack them, while recentReadDt stays non-null. isTodayUpdate is a
     * nullable Boolean whose false default applies when the constructor is called directly, so
     * callers compare it against true rather than assume a value.
     */
    data class Read(
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("title")
        var title: String,
        @SerializedName("coverImgPath")
        var coverImgPath: String,
        @SerializedName("serialStatus")
        var serialStatus: EnumType?,
        @SerializedName("seriesType")
        var seriesType: EnumType,
        @SerializedName("saleType")
        var saleType: EnumType?,
        @SerializedName("recentReadDt")
        var recentReadDt: String,
        @SerializedName("recentPublishDt")
        var recentPublishDt: String?,
        @SerializedName("badgeCode")
        var badgeCode: List<EnumType>?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean,
        @SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean? = false
    )
}
