/*
 * Pairs an integer code with a name and makes the pair Parcelable, writing the code before the
 * name.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

data class EnumType(
    val code: Int,
    var name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnumType> = object : Parcelable.Creator<EnumType> {
            override fun createFromParcel(parcel: Parcel): EnumType {
                return EnumType(parcel)
            }

            override fun newArray(size: Int): Array<EnumType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads back in the order writeToParcel writes; if the parcel holds a null string, the !!
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(name)
    }
}
