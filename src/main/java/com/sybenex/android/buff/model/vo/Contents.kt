/*
 * Defines the Gson-mapped data classes for one episode's content: a list of content items, the
 * episode's metadata and an optional popup, plus small nested records for neighbouring episodes,
 * scores, likes and pins. Every class is Parcelable through a hand-written pair: a constructor
 * that reads a Parcel and writeToParcel that writes one. Each pair must use exactly the same field
 * order. Nullable numbers, booleans and nested objects get a 0/1 presence int before their value.
 * Strings go straight through writeString/readString, which carry null themselves. Contents writes
 * its ContentItem list and EpisodeItem inline, and EpisodeItem in turn writes Pin, Prev, Next and
 * EnumType values inline.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.model.vo.common.PopupData

data class Contents(
    @SerializedName("contents")
    var contents: List<ContentItem>?,
    @SerializedName("episode")
    var episode: EpisodeItem,
    @SerializedName("popup")
    var popup: PopupData?,
    @SerializedName("GADimension")
    var GADimension: String?
) : Parcelable {
    /**
     * Reads in write order: contents flag, then list size and items only if the flag is nonzero,
     * then the episode, the popup flag and optional popup, and finally GADimension. An empty list
     * is written as 1 then 0 and comes back as an empty ArrayList, not null.
     */
    constructor(parcel: Parcel) : this(
        contents = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<ContentItem>(size).apply {
                // Each createFromParcel call reads from the parcel's current position. The loop
                // must therefore run exactly the stored size times, or every later field would be
                // read from the wrong offset.
                repeat(size) { add(ContentItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        episode = EpisodeItem.CREATOR.createFromParcel(parcel),
        popup = if (parcel.readInt() != 0) PopupData.CREATOR.createFromParcel(parcel) else null,
        GADimension = parcel.readString()
    )

    /**
     * Writes the same sequence the Parcel constructor reads. Adding, removing or reordering a
     * write here without the matching change there shifts all later reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val contents = this.contents
        // Copying the var property into a local val lets Kotlin smart-cast it to non-null. A
        // mutable property cannot be smart-cast, because it could change between the check and the
        // use.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many ContentItem records to
            // read. For example, a two-item list writes 1, 2, then the fields of the first item,
            // then the fields of the second.
            parcel.writeInt(contents.size)
            for (item in contents) {
                item.writeToParcel(parcel, flags)
            }
        }
        // No flag is written for episode because the property type is non-null. The constructor
        // calls EpisodeItem.CREATOR directly at this position.
        episode.writeToParcel(parcel, flags)
        val popup = this.popup
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString gives null back, so GADimension needs no
        // separate presence flag.
        parcel.writeString(GADimension)
    }

    /**
     * Returns 0, meaning the parcelled data holds no special objects such as file descriptors. The
     * same applies to every describeContents in this file.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field on the class, which is where
     * Android's Parcelable machinery looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<Contents> {
        override fun createFromParcel(parcel: Parcel): Contents {
            return Contents(parcel)
        }

        /**
         * Supplies a typed, all-null array of the requested length for the framework to fill when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<Contents?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Layout: episodeIdx flag and value, then three strings, then isPreview flag and value, then
     * isPaymentEpisode as a single int, then flag and value for isEpisodeOrdered, isWaitFree and
     * isOpenFreeEpisode. A null nullable field takes one int; a present one takes two.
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
        var isPaymentEpisode: Boolean,
        @SerializedName("isEpisodeOrdered")
        var isEpisodeOrdered: Boolean?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean?,
        @SerializedName("isOpenFreeEpisode")
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable {
        /**
         * Each nullable field reads its flag first and reads the value only when the flag is
         * nonzero. Nullable booleans come back as true for any nonzero stored int.
         */
        constructor(parcel: Parcel) : this(
            episodeIdx = if (parcel.readInt() == 0) null else parcel.readInt(),
            episodeTitle = parcel.readString(),
            listImgPath = parcel.readString(),
            coverImgPath = parcel.readString(),
            isPreview = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isPaymentEpisode = parcel.readInt() != 0,
            isEpisodeOrdered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isWaitFree = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isOpenFreeEpisode = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Example: episodeIdx = 12 writes 1 then 12, and episodeIdx = null writes only 0. The
         * reader therefore skips the value read exactly when the flag is 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (episodeIdx == null) 0 else 1)
            episodeIdx?.let { parcel.writeInt(it) }
            parcel.writeString(episodeTitle)
            parcel.writeString(listImgPath)
            parcel.writeString(coverImgPath)
            parcel.writeInt(if (isPreview == null) 0 else 1)
            // The boolean is stored as 1 or 0 after its presence flag, so false and null stay
            // distinct: false writes 1, 0 and null writes 0.
            isPreview?.let { parcel.writeInt(if (it) 1 else 0) }
            // isPaymentEpisode is non-null, so it takes a single int with no presence flag. The
            // constructor reads it with one readInt.
            parcel.writeInt(if (isPaymentEpisode) 1 else 0)
            parcel.writeInt(if (isEpisodeOrdered == null) 0 else 1)
            isEpisodeOrdered?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isWaitFree == null) 0 else 1)
            isWaitFree?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isOpenFreeEpisode == null) 0 else 1)
            isOpenFreeEpisode?.let { parcel.writeInt(if (it) 1 else 0) }
        }

        override fun describeContents(): Int {
            return 0
        }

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
     * Uses the same properties and parcel layout as Next but is a separate type. A change to one
     * class's write or read order does not carry over to the other.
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
        var isPaymentEpisode: Boolean,
        @SerializedName("isEpisodeOrdered")
        var isEpisodeOrdered: Boolean?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean?,
        @SerializedName("isOpenFreeEpisode")
        var isOpenFreeEpisode: Boolean?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            episodeIdx = if (parcel.readInt() == 0) null else parcel.readInt(),
            episodeTitle = parcel.readString(),
            listImgPath = parcel.readString(),
            coverImgPath = parcel.readString(),
            isPreview = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isPaymentEpisode = parcel.readInt() != 0,
            isEpisodeOrdered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isWaitFree = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isOpenFreeEpisode = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Mirrors Next.writeToParcel field for field. It must stay in step with the Parcel
         * constructor above it, not with Next.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (episodeIdx == null) 0 else 1)
            episodeIdx?.let { parcel.writeInt(it) }
            parcel.writeString(episodeTitle)
            parcel.writeString(listImgPath)
            parcel.writeString(coverImgPath)
            parcel.writeInt(if (isPreview == null) 0 else 1)
            isPreview?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isPaymentEpisode) 1 else 0)
            parcel.writeInt(if (isEpisodeOrdered == null) 0 else 1)
            isEpisodeOrdered?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isWaitFree == null) 0 else 1)
            isWaitFree?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isOpenFreeEpisode == null) 0 else 1)
            isOpenFreeEpisode?.let { parcel.writeInt(if (it) 1 else 0) }
        }

        override fun describeContents(): Int {
            return 0
        }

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
     * Parcels as a single double. Nothing precedes or follows it, so the constructor is one
     * readDouble.
     */
    data class AvgScore(
        @SerializedName("episodeAvgScore")
        var episodeAvgScore: Double
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readDouble()
        )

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
     * Parcelled as two ints: isLiked as 1 or 0, then likedScore.
     */
    data class Like(
        @SerializedName("isLiked")
        var isLiked: Boolean,
        @SerializedName("likedScore")
        var likedScore: Int
    ) : Parcelable {
        /**
         * The arguments are positional, so their order must match the constructor's parameter
         * order as well as the write order: first the boolean, then the score.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt()
        )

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
     * Parcelled as three ints in idx, score, needPush order, followed by registerDt as a string.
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
         * The !! expects writeToParcel to have written a non-null registerDt. A null string at
         * this position would throw NullPointerException during unparcelling.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )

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
     * Parcelled as three ints (idx, episodeIdx, itemOrder), then six strings in declaration order.
     * Only imagePath is non-null in the type; the rest may carry null through writeString.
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
         * The positional reads follow the parameter order. imagePath uses !! because its property
         * is non-null, so the parcel must hold a non-null string at that position.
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
        )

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

        companion object CREATOR : Parcelable.Creator<ContentItem> {
            override fun createFromParcel(parcel: Parcel): ContentItem {
                return ContentItem(parcel)
            }

            override fun newArray(size: Int): Array<ContentItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every property is nullable. Numeric, boolean, double and object fields each carry a presence
     * flag in the parcel, while the string fields rely on writeString's own null handling.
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
        // For each non-string field, reads a flag and then the value or nested object only when
        // the flag is nonzero. For example, a pin written as 1 followed by its three ints and a
        // string is rebuilt by Pin.CREATOR, while a 0 yields null and consumes nothing more.
        constructor(parcel: Parcel) : this(
            episodeIdx = if (parcel.readInt() == 0) null else parcel.readInt(),
            episodeTitle = parcel.readString(),
            seriesTitle = parcel.readString(),
            coverImgPath = parcel.readString(),
            listImgPath = parcel.readString(),
            shareImgPath = parcel.readString(),
            episodeOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
            saleBuyStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
            saleRentalStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
            viewType = if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
            seriesType = if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
            serialStatus = if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
            seriesSaleStatus = if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
            saleType = if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
            commentCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            offset = if (parcel.readInt() == 0) null else parcel.readInt(),
            totalCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            isFirstRead = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isScored = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            pin = if (parcel.readInt() == 0) null else Pin.CREATOR.createFromParcel(parcel),
            bgmPath = parcel.readString(),
            talentComment = parcel.readString(),
            episodeAvgScore = if (parcel.readInt() == 0) null else parcel.readDouble(),
            likedScore = if (parcel.readInt() == 0) null else parcel.readInt(),
            isLiked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            expiredTimeSec = if (parcel.readInt() == 0) null else parcel.readInt(),
            prev = if (parcel.readInt() == 0) null else Prev.CREATOR.createFromParcel(parcel),
            next = if (parcel.readInt() == 0) null else Next.CREATOR.createFromParcel(parcel)
        )

        // The order here is the contract with the Parcel constructor. Any new field must be added
        // at the same position in both places, with a presence flag unless it is a string.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (episodeIdx == null) 0 else 1)
            episodeIdx?.let { parcel.writeInt(it) }
            parcel.writeString(episodeTitle)
            parcel.writeString(seriesTitle)
            parcel.writeString(coverImgPath)
            parcel.writeString(listImgPath)
            parcel.writeString(shareImgPath)
            parcel.writeInt(if (episodeOrder == null) 0 else 1)
            episodeOrder?.let { parcel.writeInt(it) }
            parcel.writeInt(if (saleBuyStatus == null) 0 else 1)
            saleBuyStatus?.let { parcel.writeInt(it) }
            parcel.writeInt(if (saleRentalStatus == null) 0 else 1)
            saleRentalStatus?.let { parcel.writeInt(it) }
            // Each EnumType value writes its own fields through its writeToParcel right after the
            // flag. The reader hands the same position to EnumType.CREATOR.
            parcel.writeInt(if (viewType == null) 0 else 1)
            viewType?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (seriesType == null) 0 else 1)
            seriesType?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (serialStatus == null) 0 else 1)
            serialStatus?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (seriesSaleStatus == null) 0 else 1)
            seriesSaleStatus?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (saleType == null) 0 else 1)
            saleType?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (commentCount == null) 0 else 1)
            commentCount?.let { parcel.writeInt(it) }
            parcel.writeInt(if (offset == null) 0 else 1)
            offset?.let { parcel.writeInt(it) }
            parcel.writeInt(if (totalCount == null) 0 else 1)
            totalCount?.let { parcel.writeInt(it) }
            parcel.writeInt(if (isFirstRead == null) 0 else 1)
            isFirstRead?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (isScored == null) 0 else 1)
            isScored?.let { parcel.writeInt(if (it) 1 else 0) }
            // A nested Pin is written inline after its flag, using Pin's own field order: three
            // ints and a string.
            parcel.writeInt(if (pin == null) 0 else 1)
            pin?.writeToParcel(parcel, flags!!)
            parcel.writeString(bgmPath)
            parcel.writeString(talentComment)
            // The average score is written with writeDouble, so the reader must use readDouble
            // here and not readInt. A mismatch would misalign everything after it.
            parcel.writeInt(if (episodeAvgScore == null) 0 else 1)
            episodeAvgScore?.let { parcel.writeDouble(it) }
            parcel.writeInt(if (likedScore == null) 0 else 1)
            likedScore?.let { parcel.writeInt(it) }
            parcel.writeInt(if (isLiked == null) 0 else 1)
            isLiked?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(if (expiredTimeSec == null) 0 else 1)
            expiredTimeSec?.let { parcel.writeInt(it) }
            // prev and next are written last, each as a flag followed by the Prev or Next layout
            // described above.
            parcel.writeInt(if (prev == null) 0 else 1)
            prev?.writeToParcel(parcel, flags!!)
            parcel.writeInt(if (next == null) 0 else 1)
            next?.writeToParcel(parcel, flags!!)
        }

        override fun describeContents(): Int {
            return 0
        }

        // The framework uses this factory to rebuild EpisodeItem. Contents also calls it directly,
        // both for its non-null episode and, through the same pattern, for nested values.
        companion object CREATOR : Parcelable.Creator<EpisodeItem> {
            override fun createFromParcel(parcel: Parcel): EpisodeItem {
                return EpisodeItem(parcel)
            }

            override fun newArray(size: Int): Array<EpisodeItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
