/*
 * Makes a talent Parcelable by hand: writeToParcel writes idx, name and type in that order, and
 * Creator reads them back in the same order, so the two must change together.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

data class Talent(
    val idx: Int,
    val name: String,
    val type: Int
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply{
            writeInt(idx)
            writeString(name)
            writeInt(type)
        }
    }
    class Creator : Parcelable.Creator<Talent>{
        override fun createFromParcel(parcel: Parcel): Talent {
            // name is non-null, so a string written by writeToParcel is never null and the !! only
            // narrows the type.
            return Talent(parcel.readInt(), parcel.readString()!!, parcel.readInt())

        }

        override fun newArray(size: Int): Array<Talent?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Talent> = Creator()

    }

}
