/*
 * Carries the parameters of a purchase prompt as a Parcelable so they can pass between Android
 * components, for example inside an Intent or Bundle. writeToParcel and CREATOR.createFromParcel
 * must handle the same eight values in the same order, because a Parcel is read back by position,
 * not by name.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.sybenex.android.buff.feature.common.BuyViewModel

data class SecretPopup (
    var buyType: BuyViewModel.BuyType,
    var seriesIdx: Int,
    var episodeIdx: Int,
    var loginStatus: String,
    var orderType: String,
    var freeCoins: String,
    var bonusCoins: String,
    var quantity: Int
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // buyType is written as its enum name; any change to the order of these writes needs the
        // same change in createFromParcel.
        parcel.writeString(buyType.name)
        parcel.writeInt(seriesIdx)
        parcel.writeInt(episodeIdx)
        parcel.writeString(loginStatus)
        parcel.writeString(orderType)
        parcel.writeString(freeCoins)
        parcel.writeString(bonusCoins)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecretPopup> {
        override fun createFromParcel(parcel: Parcel): SecretPopup {
            // valueOf throws IllegalArgumentException for a name that BuyType does not define, and
            // each !! throws if the string read back is null.
            val buyTypeStr: String? = parcel.readString()
            return SecretPopup(
                BuyViewModel.BuyType.valueOf(buyTypeStr!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SecretPopup?> {
            return arrayOfNulls(size)
        }

    }

}
