/*
 * Carries a code and name pair through Android Parcels by hand. writeToParcel and createFromParcel
 * must read and write the fields in the same order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

data class SerialStatusCode(
  val code: Int,
  val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SerialStatusCode> {
        override fun createFromParcel(parcel: Parcel): SerialStatusCode {
            // Reads the int before the string, as it was written, and throws if the name comes
            // back null.
            return SerialStatusCode(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SerialStatusCode?> {
            return arrayOfNulls(size)
        }
    }
}
