/*
 * Holds an optional coin amount, popup flag and end-time string, mapped from JSON keys and carried
 * through a Parcel. writeToParcel and Creator.createFromParcel must agree on the order: coin,
 * popupOpenFlag, then the string.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyEventCoinPopupInfo(
    @SerializedName("coin")
    var coin: Int?,
    @SerializedName("popupOpenFlag")
    var popupOpenFlag: Int?,
    @SerializedName("eventCoinGiveEndDt")
    var eventCoinGiveEndDt: String?
) : Parcelable {

    // Each nullable number is preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For coin = 5 and popupOpenFlag = null, the parcel holds ints 1, 5, 0, then the string.
        // An absent number takes one int and a present one takes two.
        val coin = this.coin
        if (coin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coin)
        }
        val popupOpenFlag = this.popupOpenFlag
        if (popupOpenFlag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(popupOpenFlag)
        }
        // No flag is needed here, because Parcel.writeString records null itself and readString
        // returns it as null.
        out.writeString(eventCoinGiveEndDt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DailyEventCoinPopupInfo> {
        override fun createFromParcel(parcel: Parcel): DailyEventCoinPopupInfo {
            // Arguments are evaluated left to right, so each flag is read just before the value it
            // guards.
            return DailyEventCoinPopupInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyEventCoinPopupInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyEventCoinPopupInfo> = Creator()
    }
}
