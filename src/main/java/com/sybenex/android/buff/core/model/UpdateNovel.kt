/*
 * Holds one novel series entry that Gson maps from JSON through the serialized names and that
 * Android passes between components as a Parcelable. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing both
 * in step. Nested EnumType, BadgeCode, Genre and Talent values are written and read through their
 * own parcel methods, so no class names go into the parcel.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateNovel(
    @SerializedName("seriesIdx")
    var seriesIdx: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("seriesType")
    var seriesType: EnumType,
    @SerializedName("coverImgPath")
    var coverImgPath: String,
    @SerializedName("serialStatusCode")
    var serialStatusCode: EnumType,
    @SerializedName("badgeCode")
    var badgeCode: List<BadgeCode?>?,
    @SerializedName("isTodayUpdate")
    var isTodayUpdate: Boolean,
    @SerializedName("genres")
    var genres: List<Genre>,
    @SerializedName("talents")
    var talents: List<Talent>,
    @SerializedName("saleTypeCode")
    var saleTypeCode: EnumType,
    @SerializedName("pageViewCount")
    var pageViewCount: Int,
    @SerializedName("talentName")
    var talentName: String,
    @SerializedName("freeEpisodeCount")
    var freeEpisodeCount: Int,
    @SerializedName("isWaitFree")
    var isWaitFree: Boolean
) : Parcelable {
    /**
     * Reads each value in the same sequence writeToParcel writes it, so a mismatch shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        EnumType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        EnumType.CREATOR.createFromParcel(parcel),
        // A leading flag marks a null list; each element carries its own null flag.
        if (parcel.readInt() != 0) {
            // The element count comes before the elements. For example, the list [null, b] is read
            // as flag 1, size 2, element flag 0, then element flag 1 followed by b's fields.
            List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else BadgeCode.CREATOR.createFromParcel(parcel)
            }
        } else {
            null
        },
        parcel.readInt() != 0,
        List(parcel.readInt()) {
            Genre.CREATOR.createFromParcel(parcel)
        },
        List(parcel.readInt()) {
            Talent.CREATOR.createFromParcel(parcel)
        },
        EnumType.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Booleans are written as the ints 1 or 0, and the constructor reads them back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(seriesIdx)
            writeString(title)
            seriesType.writeToParcel(this, flags)
            writeString(coverImgPath)
            serialStatusCode.writeToParcel(this, flags)
            // The local copy lets the smart cast to non-null work on a mutable var property.
            val badgeCodeList = badgeCode
            if (badgeCodeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(badgeCodeList.size)
                for (code in badgeCodeList) {
                    if (code == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        code.writeToParcel(this, flags)
                    }
                }
            }
            writeInt(if (isTodayUpdate) 1 else 0)
            writeInt(genres.size)
            for (genre in genres) {
                genre.writeToParcel(this, flags)
            }
            writeInt(talents.size)
            for (talent in talents) {
                talent.writeToParcel(this, flags)
            }
            saleTypeCode.writeToParcel(this, flags)
            writeInt(pageViewCount)
            writeString(talentName)
            writeInt(freeEpisodeCount)
            writeInt(if (isWaitFree) 1 else 0)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UpdateNovel> {
        override fun createFromParcel(parcel: Parcel): UpdateNovel {
            return UpdateNovel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<UpdateNovel?> {
            return arrayOfNulls(size)
        }
    }

}
