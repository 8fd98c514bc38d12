/*
 * Describes a popup that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel writes the nine fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both methods together. Strings are written directly. Nullable
 * Int and EnumType values get a presence flag first.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupData(
        @SerializedName("idx") var idx: Int,
        @SerializedName("imageUrl") var imageUrl: String,
        @SerializedName("startDt") var startDt: String?,
        @SerializedName("endDt") var endDt: String?,
        @SerializedName("title") var title: String,
        @SerializedName("type") var type: EnumType?,
        @SerializedName("referenceIdx") var referenceIdx: Int?,
        @SerializedName("linkUrl") var linkUrl: String?,
        @SerializedName("linkMoveType") var linkMoveType: EnumType?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
        parcel.writeString(imageUrl)
        parcel.writeString(startDt)
        parcel.writeString(endDt)
        parcel.writeString(title)
        // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
        type?.let {
            parcel.writeInt(1)
            // Delegates to EnumType's own writeToParcel, and the reader passes the same bytes to
            // EnumType.CREATOR, so the two must stay paired.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        referenceIdx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(linkUrl)
        linkMoveType?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PopupData> {
        override fun createFromParcel(parcel: Parcel): PopupData {
            return PopupData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<PopupData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupData> = Creator()
    }
}
