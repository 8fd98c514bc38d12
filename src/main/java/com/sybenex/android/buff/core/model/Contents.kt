/*
 * Models one episode's content response as Kotlin data classes: two optional item lists, a
 * required episode record, an optional popup, a dimension string and a flag. Gson's SerializedName
 * annotations map the JSON keys onto the fields. Every class also implements Parcelable by hand,
 * so writeToParcel and the Parcel constructor must list fields in exactly the same order and must
 * always be edited together. Nullable non-string values get an int presence flag in front (0 for
 * null, 1 for present), while strings rely on writeString and readString carrying null themselves.
 * Nested objects are written inline into the same parcel, so one parcel holds the whole tree.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The only non-null reference here is episode, so it is parcelled with no presence flag.
 * GADimension needs none because writeString carries null. isSecretPaymentTarget has no
 * SerializedName annotation, so under Gson's default naming its JSON key is the field name itself.
 */
data class Contents(
    @SerializedName("epubContents")
    val epubContents: List<EpubContentItem>?,
    @SerializedName("contents")
    var contents: List<ContentItem>?,
    @SerializedName("episode")
    var episode: EpisodeItem,
    @SerializedName("popup")
    var popup: PopupData?,
    @SerializedName("GADimension")
    var GADimension: String?,
    var isSecretPaymentTarget: Boolean = false
) : Parcelable {

    // Lists are stored as a presence flag, the size, then the items without per-item markers.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) List(parcel.readInt()) { EpubContentItem.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { ContentItem.CREATOR.createFromParcel(parcel) } else null,
        episode = EpisodeItem(parcel),
        popup = if (parcel.readInt() != 0) PopupData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Writes epubContents, contents, episode, popup, GADimension, then isSecretPaymentTarget, the
     * same order the Parcel constructor reads them. For example, with epubContents null and one
     * content item, the parcel starts with the ints 0, 1, 1, followed by that item's nine fields
     * and then the episode fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // epubContents is a val, so this null check smart-casts it and the size and loop below can
        // use it directly.
        if (epubContents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader's List(size) knows how many items to
            // pull. Items carry no separators, so one item whose read and write disagree shifts
            // every field that follows.
            parcel.writeInt(epubContents.size)
            for (item in epubContents) {
                item.writeToParcel(parcel, flags)
            }
        }
        // contents is a var, which Kotlin will not smart-cast after a null check, so a local copy
        // is taken and the check, size and loop all see the same list.
        val contents = this.contents
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            for (item in contents) {
                item.writeToParcel(parcel, flags)
            }
        }
        // episode is written with no flag, so the constructor calls EpisodeItem(parcel) directly
        // without first reading a flag int.
        episode.writeToParcel(parcel, flags)
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // popup is a var and cannot be smart-cast after the check above, so the call is
            // written with ?. even though the flag already says present.
            popup?.writeToParcel(parcel, flags)
        }
        // A null string round-trips through writeString and readString, so no presence flag is
        // written for it.
        parcel.writeString(GADimension)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isSecretPaymentTarget) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, and every class in this file
     * returns the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * One list entry with five fields. Of its two strings, only contents is non-null.
     */
    data class EpubContentItem(
        @SerializedName("idx")
        var idx: Int,
        @SerializedName("episodeIdx")
        var episodeIdx: Int,
        @SerializedName("contents")
        var contents: String,
        @SerializedName("contentsOrder")
        var contentsOrder: Int,
        @SerializedName("videoPath")
        var videoPath: String?
    ) : Parcelable {
        /**
         * Reads idx, episodeIdx, contents, contentsOrder, videoPath in the write order.
         * readString()!! throws NullPointerException if the parcel holds a null string where
         * contents should be.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()
        ) {
        }

        /**
         * The order must stay in step with the constructor above. videoPath may be null, and
         * writeString handles that.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(idx)
            parcel.writeInt(episodeIdx)
            parcel.writeString(contents)
            parcel.writeInt(contentsOrder)
            parcel.writeString(videoPath)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Android finds it as the static CREATOR field.
         * Contents' constructor also calls createFromParcel once for each epub list item.
         */
        companion object CREATOR : Parcelable.Creator<EpubContentItem> {
            override fun createFromParcel(parcel: Parcel): EpubContentItem =
                EpubContentItem(parcel)

            /**
             * Returns an array of the requested size filled with nulls, for callers that unparcel
             * typed arrays.
             */
            override fun newArray(size: Int): Array<EpubContentItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Three ints, then six strings. imagePath is the only string declared non-null, so it is the
     * only one read with !!.
     */
    data class ContentItem(
        @SerializedName("idx")
        var idx: Int,
        @SerializedName("episodeIdx")
        var episodeIdx: Int,
        @SerializedName("itemOrder")
        var itemOrder: Int,
        @SerializedName("imagePath")
        var imagePath: String,
        @SerializedName("title")
        var title: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("audio")
        var audio: String?,
        @SerializedName("author")
        var author: String?,
        @SerializedName("event")
        var event: String?
    ) : Parcelable {

        /**
         * Reads idx, episodeIdx, itemOrder, imagePath, title, image, audio, author, event. A null
         * imagePath in the parcel makes the !! throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Mirrors the constructor. Inserting a field anywhere requires inserting it at the same
         * position there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(idx)
            parcel.writeInt(episodeIdx)
            parcel.writeInt(itemOrder)
            parcel.writeString(imagePath)
            parcel.writeString(title)
            parcel.writeString(image)
            parcel.writeString(audio)
            parcel.writeString(author)
            parcel.writeString(event)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Contents' constructor calls createFromParcel once for each entry of the contents list.
         */
        companion object CREATOR : Parcelable.Creator<ContentItem> {
            override fun createFromParcel(parcel: Parcel): ContentItem =
                ContentItem(parcel)

            override fun newArray(size: Int): Array<ContentItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Twenty-nine fields, all nullable, so the parcelled size varies. For example, a null
     * episodeIdx costs one int (0), while a present one costs two (1, value).
     */
    data class EpisodeItem(
        @SerializedName("episodeIdx")
        var episodeIdx: Int?,
        @SerializedName("episodeTitle")
        var episodeTitle: String?,
        @SerializedName("seriesTitle")
        var seriesTitle: String?,
        @SerializedName("coverImgPath")
        var coverImgPath: String?,
        @SerializedName("listImgPath")
        var listImgPath: String?,
        @SerializedName("shareImgPath")
        var shareImgPath: String?,
        @SerializedName("episodeOrder")
        var episodeOrder: Int?,
        @SerializedName("saleBuyStatus")
        var saleBuyStatus: Int?,
        @SerializedName("saleRentalStatus")
        var saleRentalStatus: Int?,
        @SerializedName("viewType")
        var viewType: EnumType?,
        @SerializedName("seriesType")
        var seriesType: EnumType?,
        @SerializedName("serialStatus")
        var serialStatus: EnumType?,
        @SerializedName("seriesSaleStatus")
        var seriesSaleStatus: EnumType?,
        @SerializedName("saleType")
        var saleType: EnumType?,
        @SerializedName("commentCount")
        var commentCount: Int?,
        @SerializedName("videoPath")
        var videoPath: String?,
        @SerializedName("offset")
        var offset: Int?,
        @SerializedName("totalCount")
        var totalCount: Int?,
        @SerializedName("isFirstRead")
        var isFirstRead: Boolean?,
        @SerializedName("isScored")
        var isScored: Boolean?,
        @SerializedName("pin")
        var pin: Pin?,
        @SerializedName("bgmPath")
        var bgmPath: String?,
        @SerializedName("talentComment")
        var talentComment: String?,
        @SerializedName("episodeAvgScore")
        var episodeAvgScore: Double?,
        @SerializedName("likedScore")
        var likedScore: Int?,
        @SerializedName("isLiked")
        var isLiked: Boolean?,
        @SerializedName("expiredTimeSec")
        var expiredTimeSec: Int?,
        @SerializedName("prev")
        var prev: Prev?,
        @SerializedName("next")
        var next: Next?
    ) : Parcelable {

        // Each `if (parcel.readInt() != 0) X else null` consumes the flag and then reads the value
        // only when the flag is non-zero. Kotlin evaluates arguments left to right, so the read
        // order equals the parameter order. A Boolean? field reads as null from (0), false from
        // (1, 0) and true from (1, 1).
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) EnumType.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) EnumType.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) EnumType.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) EnumType.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) EnumType.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) Pin.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) Prev.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Next.CREATOR.createFromParcel(parcel) else null
        ) {
        }

        // The writes must follow the constructor's parameter order exactly. The !! after each null
        // check is needed because var properties cannot be smart-cast. The value was checked on
        // the line just before it.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (episodeIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(episodeIdx!!)
            }
            // These five strings sit between episodeIdx and episodeOrder with no flags, so their
            // position alone identifies them on read.
            parcel.writeString(episodeTitle)
            parcel.writeString(seriesTitle)
            parcel.writeString(coverImgPath)
            parcel.writeString(listImgPath)
            parcel.writeString(shareImgPath)
            if (episodeOrder == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(episodeOrder!!)
            }
            if (saleBuyStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(saleBuyStatus!!)
            }
            if (saleRentalStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(saleRentalStatus!!)
            }
            // Each EnumType is written by its own writeToParcel after the flag and is read back
            // through EnumType.CREATOR. Its internal layout is defined by that class.
            if (viewType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                viewType?.writeToParcel(parcel, flags)
            }
            if (seriesType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesType?.writeToParcel(parcel, flags)
            }
            if (serialStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                serialStatus?.writeToParcel(parcel, flags)
            }
            if (seriesSaleStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesSaleStatus?.writeToParcel(parcel, flags)
            }
            if (saleType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                saleType?.writeToParcel(parcel, flags)
            }
            if (commentCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(commentCount!!)
            }
            // videoPath sits between commentCount and offset. Moving it changes every later read.
            parcel.writeString(videoPath)
            if (offset == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(offset!!)
            }
            if (totalCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalCount!!)
            }
            if (isFirstRead == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A Boolean? costs two ints when present: the flag, then 1 or 0.
                parcel.writeInt(if (isFirstRead!!) 1 else 0)
            }
            if (isScored == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isScored!!) 1 else 0)
            }
            // Pin is nested inline after its flag, and its four fields are read back by
            // Pin.CREATOR.
            if (pin == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pin?.writeToParcel(parcel, flags)
            }
            // bgmPath and talentComment are plain strings placed between pin and episodeAvgScore,
            // with no flags.
            parcel.writeString(bgmPath)
            parcel.writeString(talentComment)
            if (episodeAvgScore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // This is the only Double in the layout. It is written with writeDouble after an
                // int flag, and the constructor reads it with readDouble.
                parcel.writeDouble(episodeAvgScore!!)
            }
            if (likedScore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(likedScore!!)
            }
            if (isLiked == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLiked!!) 1 else 0)
            }
            if (expiredTimeSec == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(expiredTimeSec!!)
            }
            // prev and next are the last two entries, each nested after its own flag. The
            // constructor reads Prev before Next, matching this order.
            if (prev == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                prev?.writeToParcel(parcel, flags)
            }
            if (next == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                next?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Contents' constructor builds its episode with EpisodeItem(parcel) directly rather than
        // through this creator. Both paths run the same constructor.
        companion object CREATOR : Parcelable.Creator<EpisodeItem> {
            override fun createFromParcel(parcel: Parcel): EpisodeItem {
                return EpisodeItem(parcel)
            }

            override fun newArray(size: Int): Array<EpisodeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nine nullable fields: an int, three strings, then five Booleans, each non-string behind a
     * flag. Prev and ClickedContents use the same layout.
     */
    data class Next(
        @SerializedName("episodeIdx")
        var episodeIdx: Int?,
        @SerializedName("episodeTitle")
        var episodeTitle: String?,
        @SerializedName("listImgPath")
        var listImgPath: String?,
        @SerializedName("coverImgPath")
        var coverImgPath: String?,
        @SerializedName("isPreview")
        var isPreview: Boolean?,
        @SerializedName("isPaymentEpisode")
        var isPaymentEpisode: Boolean?,
        @SerializedName("isEpisodeOrdered")
        var isEpisodeOrdered: Boolean?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean?,
        @SerializedName("isOpenFreeEpisode")
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable {
        /**
         * Reads episodeIdx (flag and value), three strings, then five flagged Booleans. When all
         * are present, the parcel holds 12 ints plus three strings.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        /**
         * Must match the constructor above. Each Boolean is written as the flag 1 followed by 1 or
         * 0, or as a single 0 when null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (episodeIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(episodeIdx!!)
            }
            parcel.writeString(episodeTitle)
            parcel.writeString(listImgPath)
            parcel.writeString(coverImgPath)
            if (isPreview == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPreview!!) 1 else 0)
            }
            if (isPaymentEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPaymentEpisode!!) 1 else 0)
            }
            if (isEpisodeOrdered == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEpisodeOrdered!!) 1 else 0)
            }
            if (isWaitFree == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isWaitFree!!) 1 else 0)
            }
            if (isOpenFreeEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isOpenFreeEpisode!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * EpisodeItem's constructor calls createFromParcel here only after reading a non-zero flag
         * for next.
         */
        companion object CREATOR : Parcelable.Creator<Next> {
            override fun createFromParcel(parcel: Parcel): Next {
                return Next(parcel)
            }

            override fun newArray(size: Int): Array<Next?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as Next, but each class reads only its own data, so the two
     * layouts can change independently.
     */
    data class Prev(
        @SerializedName("episodeIdx")
        var episodeIdx: Int?,
        @SerializedName("episodeTitle")
        var episodeTitle: String?,
        @SerializedName("listImgPath")
        var listImgPath: String?,
        @SerializedName("coverImgPath")
        var coverImgPath: String?,
        @SerializedName("isPreview")
        var isPreview: Boolean?,
        @SerializedName("isPaymentEpisode")
        var isPaymentEpisode: Boolean?,
        @SerializedName("isEpisodeOrdered")
        var isEpisodeOrdered: Boolean?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean?,
        @SerializedName("isOpenFreeEpisode")
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable {
        /**
         * Same read sequence as Next: flagged episodeIdx, three strings, five flagged Booleans.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        /**
         * Mirrors the constructor above. The !! after each null check is needed because the
         * properties are vars.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (episodeIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(episodeIdx!!)
            }
            parcel.writeString(episodeTitle)
            parcel.writeString(listImgPath)
            parcel.writeString(coverImgPath)
            if (isPreview == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPreview!!) 1 else 0)
            }
            if (isPaymentEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPaymentEpisode!!) 1 else 0)
            }
            if (isEpisodeOrdered == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEpisodeOrdered!!) 1 else 0)
            }
            if (isWaitFree == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isWaitFree!!) 1 else 0)
            }
            if (isOpenFreeEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isOpenFreeEpisode!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * EpisodeItem's constructor reaches this creator only after reading a non-zero flag for
         * prev.
         */
        companion object CREATOR : Parcelable.Creator<Prev> {
            override fun createFromParcel(parcel: Parcel): Prev {
                return Prev(parcel)
            }

            override fun newArray(size: Int): Array<Prev?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as Prev and Next, but without SerializedName annotations, so
     * Gson would match its JSON keys by field name.
     */
    data class ClickedContents(
        var episodeIdx: Int?,
        var episodeTitle: String?,
        var listImgPath: String?,
        var coverImgPath: String?,
        var isPreview: Boolean?,
        var isPaymentEpisode: Boolean?,
        var isEpisodeOrdered: Boolean?,
        var isWaitFree: Boolean?,
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable {
        /**
         * Reads fields in declaration order, consuming a flag before each non-string value.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        /**
         * Must stay in step with the constructor above, field for field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (episodeIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(episodeIdx!!)
            }
            parcel.writeString(episodeTitle)
            parcel.writeString(listImgPath)
            parcel.writeString(coverImgPath)
            if (isPreview == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPreview!!) 1 else 0)
            }
            if (isPaymentEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPaymentEpisode!!) 1 else 0)
            }
            if (isEpisodeOrdered == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEpisodeOrdered!!) 1 else 0)
            }
            if (isWaitFree == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isWaitFree!!) 1 else 0)
            }
            if (isOpenFreeEpisode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isOpenFreeEpisode!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ClickedContents> {
            override fun createFromParcel(parcel: Parcel): ClickedContents {
                return ClickedContents(parcel)
            }

            override fun newArray(size: Int): Array<ClickedContents?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single non-null Double with no flag, so its parcel is exactly one double.
     */
    data class AvgScore(
        @SerializedName("episodeAvgScore")
        var episodeAvgScore: Double
    ) : Parcelable {
        /**
         * Reads back the one double written by writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(episodeAvgScore)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AvgScore> {
            override fun createFromParcel(parcel: Parcel): AvgScore {
                return AvgScore(parcel)
            }

            override fun newArray(size: Int): Array<AvgScore?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both fields are non-null, so neither has a presence flag. The parcel is isLiked as an int
     * followed by likedScore.
     */
    data class Like(
        @SerializedName("isLiked")
        var isLiked: Boolean,
        @SerializedName("likedScore")
        var likedScore: Int
    ) : Parcelable {
        /**
         * Any non-zero first int becomes true. The second int is likedScore unchanged.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt()
        ) {
        }

        /**
         * isLiked must be written before likedScore because the constructor reads in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLiked) 1 else 0)
            parcel.writeInt(likedScore)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Like> {
            override fun createFromParcel(parcel: Parcel): Like {
                return Like(parcel)
            }

            override fun newArray(size: Int): Array<Like?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three ints followed by the non-null string registerDt. Nothing here is flagged because no
     * field is nullable.
     */
    data class Pin(
        @SerializedName("idx")
        var idx: Int,
        @SerializedName("score")
        var score: Int,
        @SerializedName("needPush")
        var needPush: Int,
        @SerializedName("registerDt")
        var registerDt: String
    ) : Parcelable {
        /**
         * readString()!! throws NullPointerException if the string in the registerDt slot was
         * written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        /**
         * Mirrors the constructor: idx, score, needPush, registerDt.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(idx)
            parcel.writeInt(score)
            parcel.writeInt(needPush)
            parcel.writeString(registerDt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Pin> {
            override fun createFromParcel(parcel: Parcel): Pin {
                return Pin(parcel)
            }

            override fun newArray(size: Int): Array<Pin?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android rebuilds a Contents from a parcel through this creator. The constructor then pulls
     * every nested object from the same parcel in write order.
     */
    companion object CREATOR : Parcelable.Creator<Contents> {
        override fun createFromParcel(parcel: Parcel): Contents {
            return Contents(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that unparcel
         * arrays of Contents.
         */
        override fun newArray(size: Int): Array<Contents?> {
            return arrayOfNulls(size)
        }
    }
}
