/*
 * Holds one day's list of series entries. The entries are filled from JSON by Gson through the
 * SerializedName keys, and are moved between Android components by hand-written Parcelable code.
 * Today writes its optional dayCode, then the entry count, then each TodayItem. Each TodayItem
 * writes its fields in a fixed order, and each nullable non-string field is preceded by a 0/1
 * presence int. The CREATOR objects read the values back in exactly that order, so any change to a
 * writeToParcel method must be mirrored in the matching createFromParcel, or every later value is
 * misread.
 */
package com.sybenex.android.buff.core.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The dayCode may be null and travels behind a presence flag, but list is non-null and is written
 * as a bare count followed by its items.
 */
@SuppressLint("ParcelCreator")
data class Today(
    @SerializedName("dayCode")
    var dayCode: EnumType?,
    @SerializedName("list")
    var list: List<TodayItem>
) : Parcelable {

    /**
     * A single series entry in which every field is nullable except isWaitFree. The nested
     * EnumType, BadgeCode, Genre and Talent values write themselves into the same parcel and are
     * rebuilt through their own CREATORs.
     */
    @SuppressLint("ParcelCreator")
    data class TodayItem(
        @SerializedName("seriesIdx")
        var seriesIdx: Int?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("coverImgPath")
        var coverImgPath: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("serialStatusCode")
        var serialStatusCode: EnumType?,
        @SerializedName("badgeCode")
        var badgeCode: List<BadgeCode?>?,
        @SerializedName("isTodayUpdate")
        var isTodayUpdate: Boolean?,
        @SerializedName("score")
        var score: Double?,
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
        @SerializedName("seriesType")
        var seriesType: EnumType?,
        @SerializedName("isWaitFree")
        var isWaitFree: Boolean,
    ) : Parcelable {
        /**
         * Returns 0 because the entry holds no file descriptors or other special objects that the
         * parcel needs flagged.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable number or object is written as a flag followed by its value only when
         * present. For example, seriesIdx = 42 writes 1 and then 42, while a null seriesIdx writes
         * just 0, so the reader must test the flag before reading a value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (seriesIdx == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(seriesIdx!!)
            }
            // Strings get no flag because Parcel.writeString accepts null and readString returns
            // it back.
            parcel.writeString(title)
            parcel.writeString(coverImgPath)
            parcel.writeString(description)
            if (serialStatusCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                serialStatusCode!!.writeToParcel(parcel, flags)
            }
            // The badge list carries two levels of nulls: a flag for the list, its size, then a
            // flag before every element. For example, [b, null] writes 1, 2, 1, the fields of b,
            // then 0.
            if (badgeCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(badgeCode!!.size)
                for (item in badgeCode!!) {
                    if (item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            // The Boolean becomes a second int after the flag, so true writes 1,1, false writes
            // 1,0, and null writes only 0.
            if (isTodayUpdate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isTodayUpdate!!) 1 else 0)
            }
            if (score == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(score!!)
            }
            // Genre elements are non-null, so unlike badgeCode there is no per-element flag, only
            // the list flag and the size.
            if (genres == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(genres!!.size)
                for (item in genres!!) {
                    item.writeToParcel(parcel, flags)
                }
            }
            // Talents follow the same layout as genres: a list flag, a size, then each element's
            // own fields.
            if (talents == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(talents!!.size)
                for (item in talents!!) {
                    item.writeToParcel(parcel, flags)
                }
            }
            if (saleTypeCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                saleTypeCode!!.writeToParcel(parcel, flags)
            }
            if (pageViewCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(pageViewCount!!)
            }
            // Written without a flag, in the same slot that createFromParcel reads after
            // pageViewCount.
            parcel.writeString(talentName)
            if (latestEpisodePublishDt == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(latestEpisodePublishDt!!)
            }
            if (freeEpisodeCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(freeEpisodeCount!!)
            }
            if (seriesType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesType!!.writeToParcel(parcel, flags)
            }
            // isWaitFree is non-null, so it is a single int with no presence flag, and it is the
            // last value the entry writes.
            parcel.writeInt(if (isWaitFree) 1 else 0)
        }

        /**
         * The Android framework finds this creator through the CREATOR name to rebuild entries and
         * arrays of entries.
         */
        companion object CREATOR : Parcelable.Creator<TodayItem> {
            override fun createFromParcel(parcel: Parcel): TodayItem {
                // The leading int is the presence flag. When it is 0, nothing more is consumed for
                // this field and the next read starts on the following field.
                val seriesIdx: Int? = parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                }
                val title: String? = parcel.readString()
                val coverImgPath: String? = parcel.readString()
                val description: String? = parcel.readString()
                // The nested enum reads its own fields starting at the current parcel position,
                // which is why the flag must be consumed first.
                val serialStatusCode: EnumType? = parcel.readInt().let {
                    if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel)
                }
                // This mirrors the two-level layout the writer uses: the list flag, the size, then
                // a flag before each badge. A 0 element flag adds a null entry, so the list keeps
                // the writer's length and order.
                val badgeCode = parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        val list = mutableListOf<BadgeCode?>()
                        repeat(size) {
                            val item = parcel.readInt().let {
                                if (it == 0) null else BadgeCode.CREATOR.createFromParcel(parcel)
                            }
                            list.add(item)
                        }
                        list.toList()
                    }
                }
                // After a 1 flag, any nonzero int is read as true.
                val isTodayUpdate: Boolean? = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                val score: Double? = parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
                // Elements are read without per-element flags, which matches the non-null genre
                // list written above.
                val genres = parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        val list = mutableListOf<Genre>()
                        repeat(size) {
                            list.add(Genre.CREATOR.createFromParcel(parcel))
                        }
                        list.toList()
                    }
                }

                val talents = parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        val list = mutableListOf<Talent>()
                        repeat(size) {
                            list.add(Talent.CREATOR.createFromParcel(parcel))
                        }
                        list.toList()
                    }
                }
                val saleTypeCode: EnumType? = parcel.readInt().let {
                    if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel)
                }
                val pageViewCount: Int? = parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                }
                val talentName: String? = parcel.readString()
                val latestEpisodePublishDt: Long? = parcel.readInt().let {
                    if (it == 0) null else parcel.readLong()
                }
                val freeEpisodeCount: Int? = parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                }
                val seriesType: EnumType? = parcel.readInt().let {
                    if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel)
                }
                // Read with no flag, matching the writer's last value, so the stream for this
                // entry ends here.
                val isWaitFree: Boolean = parcel.readInt() != 0
                return TodayItem(
                    seriesIdx,
                    title,
                    coverImgPath,
                    description,
                    serialStatusCode,
                    badgeCode,
                    isTodayUpdate,
                    score,
                    genres,
                    talents,
                    saleTypeCode,
                    pageViewCount,
                    talentName,
                    latestEpisodePublishDt,
                    freeEpisodeCount,
                    seriesType,
                    isWaitFree,
                )
            }

            /**
             * Produces a null-filled array of the requested length, for the framework to fill.
             */
            override fun newArray(size: Int): Array<TodayItem?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count is written with no presence flag, so an empty list writes 0 and is read back as an
     * empty list, never as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dayCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum's fields follow the 1 flag directly, and the first entry starts right after
            // them.
            dayCode!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Today> {
        override fun createFromParcel(parcel: Parcel): Today {
            val dayCode: EnumType? = parcel.readInt().let {
                if (it == 0) null else EnumType.CREATOR.createFromParcel(parcel)
            }
            // The entry count drives repeat, and each entry consumes exactly what its own
            // writeToParcel wrote. A count of 0 yields an empty mutable list.
            val list = parcel.readInt().let {
                val list = mutableListOf<TodayItem>()
                repeat(it) {
                    list.add(TodayItem.CREATOR.createFromParcel(parcel))
                }
                list
            }

            return Today(dayCode, list)
        }

        override fun newArray(size: Int): Array<Today?> {
            return arrayOfNulls(size)
        }
    }

}
