/*
 * Holds one tag's details along with the series items listed under it and their paging data. Both
 * contents and page are nullable, so a tag can come without a list or paging.
 */
package com.sybenex.android.buff.core.model

data class TagVO(
    var tag: TagInfo,
    var contents: List<TagSeriesItem>?,
    var page: BFResponse.Page?
) {
    data class TagInfo(
        var idx: Int,
        var name: String,
        var imagePath: String?,
        var subImagePath:String?,
        var linkMoveType: EnumType?,
        var linkUrl:String?,
        var referenceIdx:Int?
    )

    /**
     * The last three fields have defaults and can be left out when constructing. freeEpisodeCount
     * and pageViewCount start at 0 and isWaitFree at null, while badgeCode is nullable but has no
     * default.
     */
    data class TagSeriesItem(
        var seriesIdx: Int,
        var title: String,
        var coverImgPath: String,
        var seriesType: EnumType,
        var saleStatus: EnumType,
        var serialStatus: EnumType,
        var saleType: EnumType,
        var badgeCode: List<EnumType>?,
        var isTodayUpdate: Boolean,
        var genres: List<Genre>,
        var talents: List<Talent>,
        var freeEpisodeCount: Int? = 0,
        var pageViewCount:Int? = 0,
        var isWaitFree:Boolean? = null
    )
}
