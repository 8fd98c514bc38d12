/*
 * Holds a message with start and end date strings, filled from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceCheck(
    @SerializedName("message")
    var message: String?,

    @SerializedName("startDt")
    var startDt: String?,

    @SerializedName("endDt")
    var endDt: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServiceCheck> {
        override fun createFromParcel(parcel: Parcel): ServiceCheck {
            // Reads the three strings in the same order writeToParcel writes them. Any of them may
            // come back null, which the nullable fields accept.
            return ServiceCheck(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceCheck?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(startDt)
        parcel.writeString(endDt)
    }
}
