/*
 * Holds the app info payload, mapped from JSON by Gson, and makes it Parcelable so it can pass
 * between Android components. The Parcel constructor and writeToParcel make up one layout, so both
 * must handle the same fields in the same order. Each nullable nested object, and the Boolean, is
 * preceded by an int flag: 0 for null, 1 for present. The nested types write themselves, so a
 * change to their layout also changes this one.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("webCacheVersion")
    var webCacheVersion: String?,

    @SerializedName("serviceCheck")
    var serviceCheck: ServiceCheck?,

    @SerializedName("billingCheck")
    var billingCheck: BillingCheck?,

    @SerializedName("config")
    var config: Config?,

    @SerializedName("cdnDomain")
    var cdnDomain: String?,

    @SerializedName("isLogin")
    var isLogin: String?,

    @SerializedName("userName")
    var userName: String?,

    @SerializedName("isAgreement")
    var isAgreement: Boolean?,

    @SerializedName("dailyEventCoinPopupInfo")
    var dailyEventCoinPopupInfo: DailyEventCoinPopupInfo?
                ) : Parcelable
{
    // Reads fields in exactly the order writeToParcel wrote them; each readInt flag decides
    // whether the next value is read or left null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ServiceCheck.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillingCheck.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else DailyEventCoinPopupInfo.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(webCacheVersion)
        if (serviceCheck == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            serviceCheck!!.writeToParcel(parcel, flags)
        }
        if (billingCheck == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingCheck!!.writeToParcel(parcel, flags)
        }
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            config!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(cdnDomain)
        parcel.writeString(isLogin)
        parcel.writeString(userName)
        // isAgreement takes two ints: true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0.
        if (isAgreement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAgreement!!) 1 else 0)
        }
        if (dailyEventCoinPopupInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyEventCoinPopupInfo!!.writeToParcel(parcel, flags)
        }
    }

    // 0 says the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            // Lets the framework allocate arrays of Info, with every slot starting null.
            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

}
