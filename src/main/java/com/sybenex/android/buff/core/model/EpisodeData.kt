/*
 * Describes one episode as received in JSON through Gson, using the SerializedName keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a pair that must write and read the same fields in the same order. Each nullable value is
 * preceded by an int presence flag. The last three constructor fields carry no SerializedName key
 * and default to false, null and -1 when not supplied.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EpisodeData(
    @SerializedName("idx") var idx: Int,
    @SerializedName("listImgPath") var listImgPath: String?,
    @SerializedName("shareImgPath") var shareImgPath: String?,
    @SerializedName("coverImgPath") var coverImgPath: String?,
    @SerializedName("seriesTitle") var seriesTitle: String,
    @SerializedName("episodeTitle") var episodeTitle: String,
    @SerializedName("isPreview") var isPreview: Boolean,
    @SerializedName("isWaitFree") var isWaitFree: Boolean?,
    @SerializedName("episodeOrder") var episodeOrder: Int,
    @SerializedName("publishDt") var publishDt: String,

    @SerializedName("saleBuyCoin") var saleBuyCoin: Int?,
    @SerializedName("saleRentalCoin") var saleRentalCoin: Int?,
    @SerializedName("saleRentalDays") var saleRentalDays: Int?,
    @SerializedName("saleBuyOriginalCoin") var saleBuyOriginalCoin: Int?,
    @SerializedName("saleRentalOriginalCoin") var saleRentalOriginalCoin: Int?,
    @SerializedName("orderType") var orderType: EnumType?,
    @SerializedName("rentalStatus") var rentalStatus: EnumType?,
    @SerializedName("rentalExpireDt") var rentalExpireDt: Long?,

    var isInit: Boolean = false,
    var viewerType: String? = null,
    var waitFreeTicketCount: Int = -1,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
        parcel.writeString(listImgPath)
        parcel.writeString(shareImgPath)
        parcel.writeString(coverImgPath)
        parcel.writeString(seriesTitle)
        parcel.writeString(episodeTitle)
        parcel.writeInt(if (isPreview) 1 else 0)
        // A nullable value takes one int when null and two when present: isWaitFree null writes 0,
        // false writes 1 then 0, and true writes 1 then 1.
        if (isWaitFree == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWaitFree!!) 1 else 0)
        }
        parcel.writeInt(episodeOrder)
        parcel.writeString(publishDt)
        if (saleBuyCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleBuyCoin!!)
        }
        if (saleRentalCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleRentalCoin!!)
        }
        if (saleRentalDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleRentalDays!!)
        }
        if (saleBuyOriginalCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleBuyOriginalCoin!!)
        }
        if (saleRentalOriginalCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleRentalOriginalCoin!!)
        }
        if (orderType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum value writes its own payload after the flag, and the reader hands the
            // parcel to EnumType.CREATOR at this same position, so the two sides must agree on
            // that layout.
            orderType!!.writeToParcel(parcel, flags)
        }
        if (rentalStatus == null) {
            parcel.writeInt(0)
        } else {

            parcel.writeInt(1)
            rentalStatus!!.writeToParcel(parcel, flags)
        }
        if (rentalExpireDt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // rentalExpireDt is the only Long. It is written with writeLong after its flag and
            // read back with readLong, so swapping it to writeInt would misalign the three fields
            // after it.
            parcel.writeLong(rentalExpireDt!!)
        }

        // These three are written without presence flags. writeString accepts a null viewerType,
        // and readString returns it as null.
        parcel.writeInt(if (isInit) 1 else 0)
        parcel.writeString(viewerType)
        parcel.writeInt(waitFreeTicketCount)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeData> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag is read before its value, and
         * the order here must mirror writeToParcel exactly. One skipped or extra read shifts every
         * later field. The readString()!! calls for seriesTitle, episodeTitle and publishDt throw
         * if a null string is read there.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeData {
            return EpisodeData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
            )
        }

        /**
         * Used when Parcel builds typed arrays of this class; every slot starts as null until it
         * is filled.
         */
        override fun newArray(size: Int): Array<EpisodeData?> {
            return arrayOfNulls(size)
        }
    }
}
