/*
 * Maps a series preview from JSON with Gson, holding its title, type, expiry, pin flag and an
 * optional list of image content items, and lets it pass through Android Parcels. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order. The nested
 * Content type and EnumType each read and write their own fields inside that same stream.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreviewerVO(
    @SerializedName("idx") var idx: Int?,
    @SerializedName("seriesIdx") var seriesIdx: Int?,
    @SerializedName("seriesTitle") var seriesTitle: String,
    @SerializedName("seriesType") var seriesType: EnumType,
    @SerializedName("contents") var contents: List<Content>?,
    @SerializedName("expiredTimeSec") var expiredTimeSec: Int,
    @SerializedName("isPin") var isPin: Boolean
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        EnumType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // The element count follows the presence flag, then each Content reads its fields in
            // turn, matching the write loop in writeToParcel.
            val size = parcel.readInt()
            val list = ArrayList<Content>(size)
            for (i in 0 until size) {
                list.add(Content.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        },
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * The write order must match the Parcel constructor field for field, or every later read gets
     * the wrong value; for example idx = 5 writes 1 then 5, while a null idx writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        idx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        seriesIdx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(seriesTitle)
        seriesType.writeToParcel(parcel, flags)
        // A null list writes only 0, while an empty list writes 1 then a size of 0, so null and
        // empty come back distinct.
        contents?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for(content in it) {
                content.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(expiredTimeSec)
        // The Boolean is stored as an int, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isPin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Content(
        @SerializedName("idx") var idx: Int,
        @SerializedName("episodeIdx") var episodeIdx: Int,
        @SerializedName("itemOrder") var itemOrder: Int,
        @SerializedName("imagePath") var imagePath: String
    ) : Parcelable {
        /**
         * Reads idx, episodeIdx, itemOrder and imagePath in the same order that writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(idx)
            parcel.writeInt(episodeIdx)
            parcel.writeInt(itemOrder)
            parcel.writeString(imagePath)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, and newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PreviewerVO> {
        override fun createFromParcel(parcel: Parcel): PreviewerVO {
            return PreviewerVO(parcel)
        }

        override fun newArray(size: Int): Array<PreviewerVO?> {
            return arrayOfNulls(size)
        }
    }
}
