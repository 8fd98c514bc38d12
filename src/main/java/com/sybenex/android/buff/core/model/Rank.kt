/*
 * Defines a ranking entry that Gson fills from JSON by the serialized names and that travels
 * through Android Parcels. writeToParcel flattens each field in declaration order, and
 * Creator.createFromParcel rebuilds a Rank by reading the same sequence back. Most nullable fields
 * are preceded by a 0/1 presence int, so the writer and reader must stay in lockstep. Nested
 * EnumType, BadgeCode, Genre and Talent values delegate to their own writeToParcel and CREATOR
 * pairs.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All fields except isWaitFree are nullable, so JSON with missing keys still maps; isWaitFree is
 * the only field written with no null handling.
 */
data class Rank(
    @SerializedName("rank")
    var rank: Int?,
    @SerializedName("seriesIdx")
    var seriesIdx: Int?,
    @SerializedName("seriesType")
    var seriesType: EnumType?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("coverImgPath")
    var coverImgPath: String?,
    @SerializedName("serialStatusCode")
    var serialStatusCode: EnumType?,
    @SerializedName("badgeCode")
    var badgeCode: List<BadgeCode?>?,
    @SerializedName("isTodayUpdate")
    var isTodayUpdate: Boolean?,
    @SerializedName("genres")
    var genres: List<Genre>?,
    @SerializedName("talents")
    var talents: List<Talent>?,
    @SerializedName("saleTypeCode")
    var saleTypeCode: EnumType?,
    @SerializedName("pageViewCount")
    var pageViewCount: Int?,
    @SerializedName("talentName")
    var talentName: String?,
    @SerializedName("latestEpisodePublishDt")
    var latestEpisodePublishDt: Long?,
    @SerializedName("freeEpisodeCount")
    var freeEpisodeCount: Int?,
    @SerializedName("isWaitFree")
    var isWaitFree: Boolean
) : Parcelable {

    // Nullable values are written after a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, rank = 5 writes the ints 1 then 5, while rank = null writes only 0, so the
        // reader sees the flag before deciding whether to read a value.
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.rank!!)
        }
        if (seriesIdx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.seriesIdx!!)
        }
        if (seriesType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested EnumType writes its own fields here, and EnumType.CREATOR on the read
            // side must consume exactly those fields.
            this.seriesType!!.writeToParcel(parcel, flags)
        }
        // Strings carry no separate flag, because Parcel.writeString encodes null itself and
        // readString returns it.
        parcel.writeString(title)
        parcel.writeString(coverImgPath)
        if (serialStatusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.serialStatusCode!!.writeToParcel(parcel, flags)
        }
        // The layout is a list flag, then the size, then a flag and body for each element, since
        // elements may be null. For example, [b, null] writes 1, 2, 1, the fields of b, then 0.
        if (badgeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val badgeCodeList = this.badgeCode!!
            parcel.writeInt(badgeCodeList.size)
            badgeCodeList.forEach { if (it == null) { parcel.writeInt(0) } else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        if (isTodayUpdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its flag, and the reader maps any nonzero
            // value to true.
            parcel.writeInt(if (this.isTodayUpdate!!) 1 else 0)
        }
        if (genres == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Genre elements are non-null, so unlike badgeCode each one is written without a
            // per-element flag.
            val genreList = this.genres!!
            parcel.writeInt(genreList.size)
            genreList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (talents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val talentList = this.talents!!
            parcel.writeInt(talentList.size)
            talentList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (saleTypeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.saleTypeCode!!.writeToParcel(parcel, flags)
        }
        if (pageViewCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.pageViewCount!!)
        }
        parcel.writeString(talentName)
        if (latestEpisodePublishDt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.latestEpisodePublishDt!!)
        }
        if (freeEpisodeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.freeEpisodeCount!!)
        }
        // The final int has no presence flag, so the reader's last readInt goes straight into
        // isWaitFree.
        parcel.writeInt(if (this.isWaitFree) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<Rank> {
        override fun createFromParcel(parcel: Parcel): Rank {
            // The arguments are read in the same order that writeToParcel wrote them. Reordering
            // or adding a field on either side shifts every later read.
            return Rank(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // For size 0 the range 0..-1 is empty, which yields an empty list rather than
                    // null.
                    ArrayList<BadgeCode?>(size).apply { for (i in 0..(size-1)) this.add(if (parcel.readInt() == 0) null else BadgeCode.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Genre>(size).apply { for (i in 0..(size-1)) this.add(Genre.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Talent>(size).apply { for (i in 0..(size-1)) this.add(Talent.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Rank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rank> = Creator()
    }
}
