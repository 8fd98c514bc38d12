/*
 * Holds a list of series entries whose fields Gson fills from JSON keys given by SerializedName,
 * and lets the whole list be flattened into an Android Parcel and rebuilt from it. ViewAllSeriesVO
 * writes an item count and then each Item in turn. Each Item writes its fields in a fixed order,
 * and nested Talent, Tag and the code types write themselves inline. Every Parcel constructor must
 * consume exactly the sequence its writeToParcel produces, so a field added, removed or reordered
 * on one side must be changed on the other as well.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is the size of contents followed by each item's own layout, with no presence flag
 * because contents is non-null.
 */
data class ViewAllSeriesVO(
    @SerializedName("contents")var contents: List<Item>
): Parcelable {
    /**
     * One series entry. genres is its only non-nullable property, so it is the only collection
     * written without a presence flag.
     */
    data class Item(
        @SerializedName("idx")var idx: Int?,
        @SerializedName("seriesIdx")var seriesIdx: Int?,
        @SerializedName("title")var title: String?,
        @SerializedName("listImagePath")var listImagePath: String?,
        @SerializedName("coverImgPath")var coverImgPath: String?,
        @SerializedName("serialStatusCode")var serialStatusCode: SerialStatusCode?,
        @SerializedName("saleTypeCode")var saleTypeCode: SaleTypeCode?,
        @SerializedName("badgeCode")var badgeCode: List<BadgeCode?>?,
        @SerializedName("isTodayUpdate")var isTodayUpdate: Boolean?,
        @SerializedName("talents")var talents: List<Talent>?,
        @SerializedName("pageViewCount")var pageViewCount: Int?,
        @SerializedName("genres")var genres: List<Genre>,
        @SerializedName("freeEpisodeCount")var freeEpisodeCount: Int?,
        @SerializedName("isWaitFree")var isWaitFree: Boolean?,
        @SerializedName("tags")var tags: List<Tag>?,
        @SerializedName("saleDiscountRateMax")var saleDiscountRateMax: Int?,
        @SerializedName("multipleOrderDiscountCoinMax")var multipleOrderDiscountCoinMax: Int?
    ): Parcelable {
        /**
         * All three fields are non-null, so they are written back to back with no presence flags.
         */
        data class Talent(
            @SerializedName("type")var type: Int,
            @SerializedName("idx")var idx: Int,
            @SerializedName("name")var name: String
        ): Parcelable {
            /**
             * Reads type, idx and name in the order writeToParcel wrote them. The !! throws a
             * NullPointerException if the string slot holds null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeInt(idx)
                parcel.writeString(name)
            }

            /**
             * Returning 0 declares that the parcel carries no special objects such as file
             * descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object {
                /**
                 * JvmField exposes CREATOR as a plain static field, which is where the Android
                 * Parcelable machinery looks it up.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Talent> = object : Parcelable.Creator<Talent> {
                    override fun createFromParcel(parcel: Parcel): Talent {
                        return Talent(parcel)
                    }

                    override fun newArray(size: Int): Array<Talent?> {
                        // Returns an array of the requested size filled with nulls, for the
                        // framework to populate.
                        return arrayOfNulls(size)
                    }
                }
            }
        }
        /**
         * idx gets a presence flag, but name is written directly because writeString and
         * readString carry null themselves.
         */
        data class Tag(
            @SerializedName("idx")var idx: Int?,
            @SerializedName("name")var name: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Example: idx = 7 writes 1 then 7, while idx = null writes only 0, so a tag
                // occupies one or two ints before its name.
                parcel.writeInt(idx?.run { 1 } ?: 0)
                idx?.let {
                    parcel.writeInt(it)
                }
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
                    override fun createFromParcel(parcel: Parcel): Tag {
                        // Reads the flag first and reads the value only when the flag is nonzero,
                        // mirroring writeToParcel.
                        return Tag(
                            if (parcel.readInt() == 0)
                                null
                            else
                                parcel.readInt(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Tag?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Kotlin evaluates these arguments left to right, which makes the reads follow
         * writeToParcel's order. That order is idx, seriesIdx, title, the two image paths,
         * serialStatusCode, saleTypeCode, badgeCode, isTodayUpdate, talents, pageViewCount,
         * genres, freeEpisodeCount, isWaitFree, tags, and the two discount maxima.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0)
                null
            else
                SerialStatusCode.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0)
                null
            else
                // Read in the order the parcelized SaleTypeCode writes itself: code, then name.
                SaleTypeCode(parcel.readInt(), parcel.readString()!!),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The list layout is an outer flag, a size, and then a per-element flag, because
                // entries may themselves be null. For example, [A, null] is read from 1, 2, 1, A's
                // fields, 0.
                val badgeCodeSize = parcel.readInt()
                val badgeCodes = mutableListOf<BadgeCode?>()
                for (i in 0 until badgeCodeSize) {
                    badgeCodes.add(
                        if (parcel.readInt() == 0)
                            null
                        else
                            BadgeCode.CREATOR.createFromParcel(parcel)
                    )
                }
                badgeCodes
            },
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt() != 0,
            if (parcel.readInt() == 0)
                null
            else
                mutableListOf<Talent>().apply {
                    // The count is read once, when the range is built, before any talent is read.
                    // That matches writeToParcel writing the size ahead of the elements.
                    for (i in 0 until parcel.readInt()) {
                        add(Talent.CREATOR.createFromParcel(parcel))
                    }
                },
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            mutableListOf<Genre>().apply {
                // No presence flag is read here, because writeToParcel writes the genres size
                // unconditionally.
                for (i in 0 until parcel.readInt()) {
                    add(Genre.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt() != 0,
            if (parcel.readInt() == 0)
                null
            else
                mutableListOf<Tag>().apply {
                    // Same layout as talents: an outer flag, then a count, then each Tag's own
                    // layout.
                    for (i in 0 until parcel.readInt()) {
                        add(Tag.CREATOR.createFromParcel(parcel))
                    }
                },
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()
        )

        // Each nullable value is preceded by a presence flag: 0 when absent, 1 followed by the value otherwise.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // run { 1 } yields 1 for any present value, including 0, so idx = 0 writes 1,0 and
            // stays distinct from null.
            parcel.writeInt(idx?.run { 1 } ?: 0)
            idx?.let {
                parcel.writeInt(it)
            }
            parcel.writeInt(seriesIdx?.run { 1 } ?: 0)
            seriesIdx?.let {
                parcel.writeInt(it)
            }
            parcel.writeString(title)
            parcel.writeString(listImagePath)
            parcel.writeString(coverImgPath)
            parcel.writeInt(serialStatusCode?.run { 1 } ?: 0)
            // The nested value writes its own fields right after the flag, and the reader hands
            // the same position to SerialStatusCode.CREATOR.
            serialStatusCode?.writeToParcel(parcel, flags)
            parcel.writeInt(saleTypeCode?.run { 1 } ?: 0)
            saleTypeCode?.writeToParcel(parcel, flags)
            parcel.writeInt(badgeCode?.run { 1 } ?: 0)
            badgeCode?.let {
                // The size is written only when the list is present, so a null list costs one int
                // and an empty list costs two (1, 0).
                parcel.writeInt(it.size)
                it.forEach { item ->
                    parcel.writeInt(item?.run { 1 } ?: 0)
                    // A null element writes only its 0 flag, so the reader reads nothing further
                    // for that slot.
                    item?.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(isTodayUpdate?.run { 1 } ?: 0)
            isTodayUpdate?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
            parcel.writeInt(talents?.run { 1 } ?: 0)
            talents?.let {
                parcel.writeInt(it.size)
                // No per-element flag is written because the list holds non-null Talent values.
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(pageViewCount?.run { 1 } ?: 0)
            pageViewCount?.let {
                parcel.writeInt(it)
            }
            // Written with no outer flag, so the reader always expects a size here even when the
            // list is empty.
            parcel.writeInt(genres.size)
            genres.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(freeEpisodeCount?.run { 1 } ?: 0)
            freeEpisodeCount?.let {
                parcel.writeInt(it)
            }
            parcel.writeInt(isWaitFree?.run { 1 } ?: 0)
            isWaitFree?.let {
                parcel.writeInt(if (it) 1 else 0)
            }
            parcel.writeInt(tags?.run { 1 } ?: 0)
            tags?.let {
                parcel.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(saleDiscountRateMax?.run { 1 } ?: 0)
            saleDiscountRateMax?.let {
                parcel.writeInt(it)
            }
            // This is the last value in an Item's layout, and the next item, if any, starts
            // immediately after it.
            parcel.writeInt(multipleOrderDiscountCoinMax?.run { 1 } ?: 0)
            multipleOrderDiscountCoinMax?.let {
                parcel.writeInt(it)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads the item count once and then that many items. An empty contents list was written as a
     * single 0, which yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Item>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Item.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The count must come first because the reader uses it to know how many items follow.
        parcel.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewAllSeriesVO> = object : Parcelable.Creator<ViewAllSeriesVO> {
            // Delegates to the Parcel constructor, which consumes the whole nested layout in one
            // pass.
            override fun createFromParcel(parcel: Parcel): ViewAllSeriesVO {
                return ViewAllSeriesVO(parcel)
            }

            override fun newArray(size: Int): Array<ViewAllSeriesVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
