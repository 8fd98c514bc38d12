/*
 * Gson field mappings describe a main-screen payload made of banners, content sections and an
 * optional popup, with each section holding a list of items. Only MainItem can be written to and
 * read from an Android Parcel, through a hand-written format. In that format, writeToParcel and
 * the private Parcel constructor must read and write the same values in the same order. Each
 * nullable non-String value is preceded by an int presence flag, and each list is preceded by its
 * size.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.model.vo.common.Genre
import com.sybenex.android.buff.model.vo.common.PopupData
import com.sybenex.android.buff.model.vo.common.Talent

/**
 * All three members are nullable, so a payload without one of these keys leaves it null and
 * callers must check before use.
 */
data class MainContent(
    @SerializedName("banners")
    var banners: MutableList<Banner>?,
    @SerializedName("contents")
    var contents: MutableList<Content>?,
    @SerializedName("popup")
    var popup: PopupData?
) {
    /**
     * Badges here are typed as EnumType, while MainItem uses BadgeCode for the same JSON key name.
     */
    data class Banner(
        @SerializedName("displayOrder")
        var displayOrder: Int,
        @SerializedName("mainItemIdx")
        var mainItemIdx: Int,
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("itemTitle")
        var itemTitle: String,
        @SerializedName("seriesTitle")
        var seriesTitle: String,
        @SerializedName("imagePath")
        var imagePath: String,
        @SerializedName("description")
        var description: String,
        @SerializedName("badgeCode")
        var badgeCode: MutableList<EnumType>?,
        @SerializedName("fullBanner")
        var fullBanner: FullBanner,
        @SerializedName("titleImagePath")
        var titleImagePath: String?
    ) {
        /**
         * objImagePath is non-null while backgroundImage may be null.
         */
        data class FullBanner(
            @SerializedName("backgroundImage")
            var backgroundImage: String?,
            @SerializedName("objImagePath")
            var objImagePath: MutableList<String>
        )
    }

    /**
     * mainArea and mainType share the MainType shape, and itemList may be null when a section has
     * no items.
     */
    data class Content(
        @SerializedName("mainIdx")
        var mainIdx: Int,
        @SerializedName("displayOrder")
        var displayOrder: Int,
        @SerializedName("title")
        var title: String,
        @SerializedName("seriesTitle")
        var seriesTitle: String?,
        @SerializedName("similarType")
        var similarType: String?,
        @SerializedName("mainArea")
        var mainArea: MainType,
        @SerializedName("mainType")
        var mainType: MainType,
        @SerializedName("itemList")
        var itemList: MutableList<MainItem>?
    ) {
        /**
         * Pairs a numeric code with its name as two separate fields.
         */
        data class MainType(
            @SerializedName("code")
            var code: Int,
            @SerializedName("name")
            var name: String
        )

        /**
         * The default for isTodayUpdate only applies when a Kotlin caller omits it by using named
         * arguments, because later parameters have no defaults.
         */
        data class MainItem(
            @SerializedName("displayOrder")
            var displayOrder: Int?,
            @SerializedName("rank")
            var rank: Int?,
            @SerializedName("seriesIdx")
            var seriesIdx: Int,
            @SerializedName("isWaitFree")
            var isWaitFree: Boolean,
            @SerializedName("seriesTitle")
            var seriesTitle: String?,
            @SerializedName("itemTitle")
            var itemTitle: String?,
            @SerializedName("episodeIdx")
            var episodeIdx: Int?,
            @SerializedName("imagePath")
            var imagePath: String?,
            @SerializedName("coverImgPath")
            var coverImgPath: String?,
            @SerializedName("listImagePath")
            var listImagePath: String?,
            @SerializedName("description")
            var description: String?,
            @SerializedName("badgeCode")
            var badgeCode: MutableList<BadgeCode>?,
            @SerializedName("isTodayUpdate")
            var isTodayUpdate: Boolean? = false,
            @SerializedName("multipleOrderDiscountCoinMax")
            var multipleOrderDiscountCoinMax: Int?,
            @SerializedName("saleDiscountRateMax")
            var saleDiscountRateMax: Int?,
            @SerializedName("genres")
            var genres: MutableList<Genre>?,
            @SerializedName("talents")
            var talents: MutableList<Talent>?
        ) : Parcelable {
            // Every nullable value is preceded by a presence flag (0 = null)
            private constructor(source: Parcel) : this(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else MutableList(source.readInt()) {
                    // The size was read just before this lambda, and the lambda runs once per
                    // element. For example, a list of two badges was written as 1, 2 and then two
                    // entries, so this decodes exactly two BadgeCode values in their written
                    // order.
                    BadgeCode.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else (source.readInt() != 0),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else MutableList(source.readInt()) {
                    Genre.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else MutableList(source.readInt()) {
                    Talent.CREATOR.createFromParcel(source)
                }
            )

            // Returns 0 because no file descriptors are written.
            override fun describeContents() = 0

            // Adding, removing or reordering a field here without the same change in the private
            // constructor makes every later read shift and decode the wrong values. Strings are
            // written directly because Parcel.writeString accepts null and readString returns it.
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                // A value of 5 is written as 1 then 5, while null is written as a single 0, so the
                // reader sees the 0 and reads nothing more for this field.
                if (displayOrder == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The !! is needed because a mutable property cannot be smart-cast after the
                    // null check.
                    writeInt(displayOrder!!)
                }
                if (rank == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(rank!!)
                }
                writeInt(seriesIdx)
                // A non-null Boolean takes one int; the reader treats any nonzero value as true.
                writeInt((if (isWaitFree) 1 else 0))
                writeString(seriesTitle)
                writeString(itemTitle)
                if (episodeIdx == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(episodeIdx!!)
                }
                writeString(imagePath)
                writeString(coverImgPath)
                writeString(listImagePath)
                writeString(description)
                if (badgeCode == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(badgeCode!!.size)
                    // Each badge writes its own fields into the same parcel, right after the
                    // count, and flags are passed through unchanged.
                    for (it in badgeCode!!) it.writeToParcel(this, flags)
                }
                if (isTodayUpdate == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // A nullable Boolean takes two ints, a presence flag and then 1 or 0, matching
                    // the nested read in the constructor.
                    writeInt(if (isTodayUpdate!!) 1 else 0)
                }
                if (multipleOrderDiscountCoinMax == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(multipleOrderDiscountCoinMax!!)
                }
                if (saleDiscountRateMax == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(saleDiscountRateMax!!)
                }
                if (genres == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(genres!!.size)
                    // Uses the same flag, size and elements layout as badgeCode, decoded through
                    // Genre.CREATOR.
                    for (it in genres!!) it.writeToParcel(this, flags)
                }
                if (talents == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(talents!!.size)
                    // This is the last value written, so it must also stay the last value read in
                    // the constructor.
                    for (it in talents!!) it.writeToParcel(this, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MainItem> = object : Parcelable.Creator<MainItem> {
                    // Delegates to the private constructor, which reads values in the order
                    // writeToParcel wrote them.
                    override fun createFromParcel(source: Parcel): MainItem = MainItem(source)
                    // Returns an array of nulls with the requested length, to be filled by the
                    // caller.
                    override fun newArray(size: Int): Array<MainItem?> = arrayOfNulls(size)
                }
            }
        }
    }
}
