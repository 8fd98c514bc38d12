/*
 * Genre record with an optional numeric id, a title and a type, filled by Gson through the
 * serialized names and passed between Android components as a Parcelable; writeToParcel and
 * Creator must keep the same field order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Genre(
        @SerializedName("idx")
        var idx: Int?,

        @SerializedName("title")
        var title: String?,

        @SerializedName("type")
        var type: Int?
) : Parcelable {

    // Each nullable Int is written as a presence flag followed by its value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copying the var to a local lets Kotlin smart-cast it to Int, since the property could
        // change after the null check.
        val idx = this.idx
        if (idx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(idx)
        }
        out.writeString(title)
        val type = this.type
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            // Reads follow writeToParcel's order: flag, idx, title, flag, type. A flag of 0 yields
            // null without reading a value.
            return Genre(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }
}
