/*
 * Holds a titled list of recommended series, which Gson fills from JSON keys and Android passes
 * between components as a Parcelable. The writer and the reader mirror each other: writeToParcel
 * emits the fields in a fixed order and the Parcel constructor consumes them in that same order.
 * Nested items use RecommendSeriesItem's own writer and CREATOR, so any change to field order or
 * encoding must be made on both sides together.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BadgeCode

data class Recommend(
    @SerializedName("title")
    var title: String,
    @SerializedName("itemList")
    var itemList: List<RecommendSeriesItem>,
) : Parcelable {

    /**
     * Reads the title, then an item count, then that many items, so the loop stops exactly where
     * the item data ends.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<RecommendSeriesItem>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(RecommendSeriesItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    data class RecommendSeriesItem(
        @SerializedName("seriesIdx")
        var seriesIdx: Int,
        @SerializedName("coverImgPath")
        var coverImgPath: String?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean,
        @SerializedName("badgeCode")
        var badgeCode: List<BadgeCode>?,
    ) : Parcelable {
        /**
         * Values must be read in writeToParcel's order. A null badge list reads back as a single 0
         * marker, while a list of two badges reads as 1, then 2, then two badge records.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null
            else mutableListOf<BadgeCode>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(BadgeCode.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(seriesIdx)
            parcel.writeString(coverImgPath)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (isWaitFree) 1 else 0)
            if (badgeCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(badgeCode!!.size)
                badgeCode!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecommendSeriesItem> {
                override fun createFromParcel(parcel: Parcel): RecommendSeriesItem {
                    return RecommendSeriesItem(parcel)
                }

                override fun newArray(size: Int): Array<RecommendSeriesItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recommend> {
            override fun createFromParcel(parcel: Parcel) = Recommend(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Recommend>(size)
        }
    }
}
