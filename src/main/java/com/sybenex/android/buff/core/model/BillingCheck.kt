/*
 * Holds a nullable message and start and end date strings, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the three strings in a fixed
 * order, and createFromParcel reads them back in that same order, so the two must change together.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillingCheck(
        @SerializedName("message") var message:String?,
        @SerializedName("startDt") var startDt:String?,
        @SerializedName("endDt") var endDt:String?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(startDt)
        parcel.writeString(endDt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingCheck> {
        override fun createFromParcel(parcel: Parcel): BillingCheck {
            return BillingCheck(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingCheck?> {
            return arrayOfNulls(size)
        }
    }
}
