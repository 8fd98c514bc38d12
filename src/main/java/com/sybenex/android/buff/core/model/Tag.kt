/*
 * Pairs an integer index with a name and makes it Parcelable, writing idx then name and reading
 * them back in that order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

data class Tag (
    var idx: Int,
    var name: String
): Parcelable{
    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // The non-null assertion throws if the parcel yields a null name.
            return Tag(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
        parcel.writeString(name)
    }
}
