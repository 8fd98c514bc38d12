/*
 * Holds one banner entry that Gson parses from JSON using the SerializedName keys, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the private Parcel
 * constructor must keep the same field order, since a parcel is read strictly in the sequence it
 * was written. Adding or reordering a field means changing both.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BFBanner(
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String,
    @SerializedName("linkUrl")
    var linkUrl: String?,
    @SerializedName("referenceIdx")
    var referenceIdx: Int?,
    @SerializedName("startDt")
    var startDt: String?,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("endDt")
    var endDt: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("linkMoveType")
    var linkMoveType: EnumType,
    @SerializedName("platformTypes")
    var platformTypes: List<SeriesVO.PlatformTypes>
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; the !! reads throw if a null string was stored for
     * one of the non-null fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // A leading 0 marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        EnumType.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<SeriesVO.PlatformTypes>(size).apply {
                // The list was written as its size followed by each element, so a size of 0 yields
                // an empty list.
                repeat(size) {
                    add(SeriesVO.PlatformTypes.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(imageUrlMobile)
        parcel.writeString(linkUrl)
        // For example, a referenceIdx of 7 is written as 1 then 7, and null as a single 0.
        referenceIdx.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(startDt)
        parcel.writeInt(idx)
        parcel.writeString(endDt)
        parcel.writeString(title)
        // Delegated writes must be read back through the matching CREATOR at the same position in
        // the constructor.
        linkMoveType.writeToParcel(parcel, flags)
        parcel.writeInt(platformTypes.size)
        for (types in platformTypes) {
            types.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BFBanner> {
        override fun createFromParcel(parcel: Parcel): BFBanner {
            return BFBanner(parcel)
        }

        override fun newArray(size: Int): Array<BFBanner?> {
            return arrayOfNulls(size)
        }
    }
}
