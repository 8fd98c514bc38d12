/*
 * Models a titled list of recommended series that Gson fills from JSON by the annotated keys and
 * that can be passed through an Android Parcel. The outer writeToParcel writes the title, the item
 * count, then each item inline with no presence marker, and the parcel constructor reads them back
 * in that order through the nested CREATOR. Each item writes its index, cover path, a boolean as
 * an int, and an optional badge list with a flag before the list and before each badge. Reads must
 * mirror writes exactly, or every later field in the parcel is misread.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Recommend(

    @SerializedName("title") var title: String,

    @SerializedName("itemList") var itemList: List<RecommendSeriesItem>

) : Parcelable {
    /**
     * Reads the title, then the count, then that many items; a null title fails at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            ArrayList<RecommendSeriesItem>(it).apply {
                repeat(it) {
                    add(RecommendSeriesItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Item encoding: index, cover path, wait-free flag as an int, then the optional badge list.
     */
    data class RecommendSeriesItem(
        @SerializedName("seriesIdx") var seriesIdx: Int,
        @SerializedName("coverImgPath") var coverImgPath: String?,
        @SerializedName("isWaitFree") var isWaitFree: Boolean,
        @SerializedName("badgeCode") var badgeCode: List<BadgeCode?>?
    ) : Parcelable {
        // Reads fields in the order writeToParcel writes them; the boolean comes back true for any
        // nonzero int.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt().let {
                // A leading 0 means the whole list was null; otherwise a size follows, then one
                // presence int per entry.
                if (it != 0) {
                    val size = parcel.readInt()
                    ArrayList<BadgeCode?>(size).apply {
                        repeat(size) {
                            add(
                                if (parcel.readInt() == 0) null
                                else BadgeCode.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                } else {
                    null
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(seriesIdx)
            parcel.writeString(coverImgPath)
            parcel.writeInt(if (isWaitFree) 1 else 0)
            // For example, [badge, null] is written as 1, 2, 1, then the badge's fields, then 0.
            badgeCode?.also {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { badge ->
                    if (badge == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        badge.writeToParcel(parcel, flags)
                    }
                }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int = 0

        // Naming the companion CREATOR gives the static CREATOR field Android looks up when
        // unparceling.
        companion object CREATOR : Parcelable.Creator<RecommendSeriesItem> {
            override fun createFromParcel(parcel: Parcel): RecommendSeriesItem {
                return RecommendSeriesItem(parcel)
            }

            override fun newArray(size: Int): Array<RecommendSeriesItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Recommend> {
        override fun createFromParcel(parcel: Parcel): Recommend {
            return Recommend(parcel)
        }

        override fun newArray(size: Int): Array<Recommend?> {
            return arrayOfNulls(size)
        }
    }
}
