/*
 * Describes the main screen's JSON response as Kotlin data classes that Gson fills by matching
 * each @SerializedName key to a constructor property. A MainContent holds banner entries, content
 * sections and one popup. Each section carries two code and name pairs for its area and type, plus
 * a list of items. Only the item class is parcelable, so items can travel on their own in a Bundle
 * or Intent.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three top-level members are nullable, so a response without a key yields null rather than an
 * empty list, and readers must check for null first.
 */
data class MainContent (
    @SerializedName(value = "banners")
    var banners: MutableList<MainContent.Banner>?,
    @SerializedName(value = "contents")
    var contents: MutableList<Content>?,
    @SerializedName(value = "popup")
    var popup: PopupData?
) {

    /**
     * Unlike the other properties, linkUrl and linkMoveType are val, so they cannot be reassigned
     * after the object is built; referenceIdx and titleImagePath may be null.
     */
    data class Banner(
        @SerializedName(value = "displayOrder")
        var displayOrder: Int,
        @SerializedName(value = "mainItemIdx")
        var mainItemIdx: Int,
        @SerializedName(value = "itemTitle")
        var itemTitle: String,
        @SerializedName(value = "seriesTitle")
        var seriesTitle: String,
        @SerializedName(value = "imagePath")
        var imagePath: String,
        @SerializedName(value = "description")
        var description: String,
        @SerializedName(value = "badgeCode")
        var badgeCode: List<EnumType>?,
        @SerializedName(value = "fullBanner")
        var fullBanner: FullBanner,
        @SerializedName(value = "titleImagePath")
        var titleImagePath: String?,
          @SerializedName(value="linkUrl")
          val linkUrl : String?,
          @SerializedName(value="linkMoveType")
          val linkMoveType : EnumType,
          @SerializedName(value="referenceIdx")
          var referenceIdx : Int?
    ) {
        /**
         * objImagePath is a non-null list of image paths, while the background and gradation
         * images are optional.
         */
        data class FullBanner(
            @SerializedName(value = "backgroundImage")
              var backgroundImage : String?,
            @SerializedName(value = "objImagePath")
              var objImagePath : MutableList<String>,
            @SerializedName(value = "gradationImage")
              var gradationImage : String?
        )
    }

    /**
     * mainArea and mainType share the MainType shape; itemList is nullable, so a section may
     * arrive with no items.
     */
    data class Content (
        @SerializedName(value = "mainIdx")
        var mainIdx: Int,
        @SerializedName(value = "displayOrder")
        var displayOrder: Int,
        @SerializedName(value = "title")
        var title: String,
        @SerializedName(value = "seriesTitle")
        var seriesTitle: String?,
        @SerializedName(value = "similarType")
        var similarType: String?,
        @SerializedName(value = "mainArea")
        var mainArea: MainType,
        @SerializedName(value = "mainType")
        var mainType: MainType,
        @SerializedName(value = "itemList")
        var itemList: MutableList<MainItem>?
    ) {
        /**
         * Each value is a numeric code paired with its name string.
         */
        data class MainType (
            @SerializedName(value = "code")
            var code: Int,
            @SerializedName(value = "name")
            var name: String
        )

        @Parcelize
        data class MainItem (
            @SerializedName(value = "displayOrder")
            var displayOrder: Int?,
            @SerializedName(value = "rank")
            var rank: Int?,
            @SerializedName(value = "seriesIdx")
            var seriesIdx: Int,
            @SerializedName(value = "isWaitFree")
            var isWaitFree: Boolean,
            @SerializedName(value = "seriesTitle")
            var seriesTitle: String?,
            @SerializedName(value = "itemTitle")
            var itemTitle: String?,
            @SerializedName(value = "episodeIdx")
            var episodeIdx: Int?,
            @SerializedName(value = "imagePath")
            var imagePath: String?,
            @SerializedName(value = "coverImgPath")
            var coverImgPath: String?,
            @SerializedName(value = "listImagePath")
            var listImagePath: String?,
            @SerializedName(value = "description")
            var description: String?,
            @SerializedName(value = "badgeCode")
            var badgeCode: MutableList<BadgeCode?>?,
            @SerializedName(value = "isTodayUpdate")
            var isTodayUpdate: Boolean? = false,
            @SerializedName(value = "multipleOrderDiscountCoinMax")
            var multipleOrderDiscountCoinMax: Int?,
            @SerializedName(value = "saleDiscountRateMax")
            var saleDiscountRateMax: Int?,
            @SerializedName(value = "genres")
            var genres: MutableList<Genre>?,
            @SerializedName(value = "talents")
            var talents: MutableList<Talent>?
        ) : Parcelable
    }

}
