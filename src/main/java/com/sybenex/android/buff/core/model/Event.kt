/*
 * Holds one event entry that Gson decodes from the JSON keys named in its annotations, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so the two lists must
 * change together. The nullable linkType is sent as a presence flag followed by its value. linkUrl
 * relies on the parcel's own handling of null strings.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Event(
        @SerializedName("idx")
        var idx: Int,

        @SerializedName("eventType")
        var eventType: Int,

        @SerializedName("imageUrl")
        var imageUrl: String,

        @SerializedName("listImageUrl")
        var listImageUrl: String,

        @SerializedName("listImageUrlMobile")
        var listImageUrlMobile: String,

        @SerializedName("title")
        var title: String,

        @SerializedName("showStartDt")
        var showStartDt: String,

        @SerializedName("showEndDt")
        var showEndDt: String,

        @SerializedName("eventStartDt")
        var eventStartDt: String,

        @SerializedName("eventEndDt")
        var eventEndDt: String,

        @SerializedName("isEvent")
        var isEvent: Int,

        @SerializedName("isContinue")
        var isContinue: Int,

        @SerializedName("linkType")
        var linkType: Int?,

        @SerializedName("linkUrl")
        var linkUrl: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: each write must line up with the argument at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(idx)
            writeInt(eventType)
            writeString(imageUrl)
            writeString(listImageUrl)
            writeString(listImageUrlMobile)
            writeString(title)
            writeString(showStartDt)
            writeString(showEndDt)
            writeString(eventStartDt)
            writeString(eventEndDt)
            writeInt(isEvent)
            writeInt(isContinue)
            // presence flag first, then the value when present
            val linkType = linkType
            if (linkType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(linkType)
            }
            writeString(linkUrl)
        }
    }

    companion object {

        /**
         * JvmField makes CREATOR a plain static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(source: Parcel): Event {
            // Example: a linkType of 3 was written as 1 then 3, so the flag 1 passes takeIf and
            // the next int gives 3. A null was written as a lone 0, which takeIf turns into null,
            // so no value is read. The non-null strings can be asserted because writeToParcel
            // never writes them as null.
            return Event(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt().takeIf { it != 0 }?.run { source.readInt() },
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
