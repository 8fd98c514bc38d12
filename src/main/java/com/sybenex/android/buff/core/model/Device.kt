/*
 * Holds a session string and an optional refresh flag. Gson reads them from JSON under the
 * serialized names, and the class travels between Android components as a Parcelable that is
 * written and read in the same field order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("session")
    var session : String?,
    @SerializedName("sessionRefresh")
    var sessionRefresh : Boolean?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                return Device(parcel)
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0 // presence flag, then boolean
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)

        // A null flag is written as a single 0, while a set flag is written as 1 followed by 0 or
        // 1. So true gives 1,1 and false gives 1,0, matching what the Parcel constructor reads.
        if(sessionRefresh == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(sessionRefresh!!) 1 else 0)
        }
    }

}
