/*
 * Holds a badge's code, name and category as Gson-mapped fields and makes them Parcelable.
 * writeToParcel and the private Parcel constructor must handle code, name and category in the same
 * order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BadgeCode(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("category")
    var category: Int?
) : Parcelable {
    /**
     * Both nullable Ints are preceded by a presence flag; the category check is written as != 0
     * but tests the same flag as the one for code.
     */
    private constructor(parcel: Parcel) : this(
        // A leading 0 marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        code.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(name)
        // With category null only the 0 flag is written, so the reader returns null without
        // reading a value.
        category.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeCode> {
        override fun createFromParcel(parcel: Parcel): BadgeCode {
            return BadgeCode(parcel)
        }

        override fun newArray(size: Int): Array<BadgeCode?> {
            return arrayOfNulls(size)
        }
    }
}
