/*
 * Holds series listings that Gson fills from JSON through the @SerializedName keys, and lets the
 * whole tree travel through an Android Parcel. Serial wraps Contents. Each Contents holds an
 * optional SerializeInfo and an optional Items list. Each Items holds optional Talent,
 * SerialStatusCode, SaleTypeCode, ContractType and BadgeCode values plus a Genre list. Writing
 * walks the tree top-down, each writeToParcel calling its children's writeToParcel in field order,
 * and each Parcel constructor reads the same values back in the same order through the children's
 * CREATORs. The two sides share nothing but the parcel's read position, so any change to the order
 * on one side must be made on the other too.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The root object. Its contents list is non-null, so it is written as a bare count followed by the
 * elements, with no presence flag in front.
 */
data class Serial(
        @SerializedName("contents")
        var contents: MutableList<Contents>
) : Parcelable {
    /**
     * MutableList(n) { ... } runs the lambda n times in index order, so each call takes the next
     * Contents from the parcel. A count of 0 gives an empty list. Example: a parcel holding 2
     * followed by two Contents gives a two-element list.
     */
    constructor(parcel: Parcel) : this(
            MutableList(parcel.readInt()) { Contents.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is read once into a local, so the count that is written and the elements
        // that are looped over come from the same list reference.
        val contents = this.contents
        // The count must come before the elements, because the reading constructor uses it to know
        // how many Contents to create.
        parcel.writeInt(contents.size)
        for (content in contents) {
            // Each Contents writes itself into the same parcel, so elements sit back to back with
            // no separator. Reading relies on each one consuming exactly what it wrote.
            content.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means no file descriptors are among the flattened values. The same holds for every nested
     * class here.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the compiled Serial class gets a static CREATOR field, which Android's
     * Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Serial> {
        override fun createFromParcel(parcel: Parcel): Serial {
            return Serial(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls, for code that unparcels
         * arrays of Serial.
         */
        override fun newArray(size: Int): Array<Serial?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One group of items with an optional today flag and an optional SerializeInfo. Its Parcel
     * constructor relies on Kotlin evaluating constructor arguments left to right, so each readInt
     * call takes the next slot in the same order that writeToParcel filled them.
     */
    data class Contents(
            @SerializedName("isToday")
            var isToday: Boolean?,
            @SerializedName("serializeInfo")
            var serializeInfo: SerializeInfo?,
            @SerializedName("items")
            var items: MutableList<Items>?
    ): Parcelable {
        // Nullable values are preceded by a 0/1 presence flag
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SerializeInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Items.CREATOR.createFromParcel(parcel) }) {
        }

        /**
         * One series entry. Every field except genres is nullable, and genres is the only list
         * written without a presence flag.
         */
        data class Items(
                @SerializedName("seriesIdx")
                var seriesIdx: Int?,
                @SerializedName("title")
                var title: String?,
                @SerializedName("listImageUrl")
                var listImageUrl: String?,
                @SerializedName("coverImageUrl")
                var coverImageUrl: String?,
                @SerializedName("serialStatusCode")
                var serialStatusCode: SerialStatusCode?,
                @SerializedName("saleTypeCode")
                var saleTypeCode: SaleTypeCode?,
                @SerializedName("badgeCode")
                var badgeCode: List<BadgeCode?>?,
                @SerializedName("isTodayUpdate")
                var isTodayUpdate: Boolean?,
                @SerializedName("talents")
                var talents: List<Talent>?,
                @SerializedName("pageViewCount")
                var pageViewCount: Int?,
                @SerializedName("genres")
                var genres: MutableList<Genre>,
                @SerializedName("isSubscribe")
                var isSubscribe: Boolean?,
                @SerializedName("freeEpisodeCount")
                var freeEpisodeCount: Int?,
                @SerializedName("seriesType")
                var seriesType: Int?,
                @SerializedName("contractType")
                var contractType: ContractType?,
                @SerializedName("episodeTotalCount")
                var episodeTotalCount: Int?
        ): Parcelable {
            // Reads exactly the sequence that writeToParcel emits. Example: a seriesIdx of 42 was
            // written as 1 then 42 and comes back as 42, while a null seriesIdx was written as a
            // single 0 and the conditional skips the second read. Strings need no flag because
            // Parcel.readString returns null for a string written as null. A flag and its value
            // take two separate reads, so a new field needs both reads and both writes added at
            // matching positions.
            constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SerialStatusCode.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SaleTypeCode.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // badgeCode has two levels of flags: one for the list and one for each
                        // element, because elements may be null. Example: [A, null] is read from
                        // 1, 2, 1, A's fields, 0.
                        if (parcel.readInt() == 0) null else BadgeCode.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Talent.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    MutableList(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ContractType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()) {
            }

            // Fields are written in declaration order, which the Parcel constructor above
            // reproduces. Each nullable scalar or object gets a 1 before its value, or a lone 0
            // when it is null.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each nullable var is copied to a local so the null check smart-casts it and the
                // value written is the one that was checked.
                val seriesIdx = this.seriesIdx
                if (seriesIdx == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(seriesIdx)
                }
                // writeString handles null itself, so title and the two image URLs carry no
                // presence flag.
                parcel.writeString(title)
                parcel.writeString(listImageUrl)
                parcel.writeString(coverImageUrl)
                val serialStatusCode = this.serialStatusCode
                if (serialStatusCode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    serialStatusCode.writeToParcel(parcel, flags)
                }
                val saleTypeCode = this.saleTypeCode
                if (saleTypeCode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    saleTypeCode.writeToParcel(parcel, flags)
                }
                val badgeCode = this.badgeCode
                if (badgeCode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(badgeCode.size)
                    for (code in badgeCode) {
                        // This per-element flag matches the inner readInt in the constructor's
                        // badge lambda.
                        if (code == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            code.writeToParcel(parcel, flags)
                        }
                    }
                }
                val isTodayUpdate = this.isTodayUpdate
                if (isTodayUpdate == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // A Boolean becomes two ints: the flag 1, then 1 for true or 0 for false. So
                    // false is 1, 0 and null is just 0, and the reader decodes the second int with
                    // readInt() != 0.
                    parcel.writeInt(if (isTodayUpdate) 1 else 0)
                }
                val talents = this.talents
                if (talents == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Talent elements are non-null, so after the list flag only the size and the
                    // elements follow, with no flag per element.
                    parcel.writeInt(talents.size)
                    for (talent in talents) {
                        talent.writeToParcel(parcel, flags)
                    }
                }
                val pageViewCount = this.pageViewCount
                if (pageViewCount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(pageViewCount)
                }
                // genres is non-null, so only its size and its elements are written. The reader
                // always expects a count at this position.
                val genres = this.genres
                parcel.writeInt(genres.size)
                for (genre in genres) {
                    genre.writeToParcel(parcel, flags)
                }
                val isSubscribe = this.isSubscribe
                if (isSubscribe == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isSubscribe) 1 else 0)
                }
                val freeEpisodeCount = this.freeEpisodeCount
                if (freeEpisodeCount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(freeEpisodeCount)
                }
                val seriesType = this.seriesType
                if (seriesType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(seriesType)
                }
                val contractType = this.contractType
                if (contractType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    contractType.writeToParcel(parcel, flags)
                }
                val episodeTotalCount = this.episodeTotalCount
                if (episodeTotalCount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(episodeTotalCount)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            // Rebuilds an Items from the parcel. Contents' Parcel constructor calls it once per
            // element of its items list.
            companion object CREATOR : Parcelable.Creator<Items> {
                override fun createFromParcel(parcel: Parcel): Items {
                    return Items(parcel)
                }

                override fun newArray(size: Int): Array<Items?> {
                    return arrayOfNulls(size)
                }
            }

            // A person credit. Its parcel layout is a flag and type, a flag and idx, then name as
            // a string.
            data class Talent(
                    @SerializedName("type")
                    var type: Int?,
                    @SerializedName("idx")
                    var idx: Int?,
                    @SerializedName("name")
                    var name: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val type = this.type
                    if (type == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(type)
                    }
                    val idx = this.idx
                    if (idx == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(idx)
                    }
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Talent> {
                    override fun createFromParcel(parcel: Parcel): Talent {
                        return Talent(parcel)
                    }

                    override fun newArray(size: Int): Array<Talent?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            // Status code pair. Its parcel layout is a flag and code, then name, and Items writes
            // it right after the three strings.
            data class SerialStatusCode(
                    @SerializedName("code")
                    var code: Int?,
                    @SerializedName("name")
                    var name: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val code = this.code
                    if (code == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(code)
                    }
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<SerialStatusCode> {
                    override fun createFromParcel(parcel: Parcel): SerialStatusCode {
                        return SerialStatusCode(parcel)
                    }

                    override fun newArray(size: Int): Array<SerialStatusCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // The Kotlin property is named type, but Gson fills it from the JSON key code. Its
            // parcel layout is a flag and type, then name.
            data class ContractType(
                    @SerializedName("code")
                    var type: Int?,
                    @SerializedName("name")
                    var name: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val type = this.type
                    if (type == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(type)
                    }
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ContractType> {
                    override fun createFromParcel(parcel: Parcel): ContractType {
                        return ContractType(parcel)
                    }

                    override fun newArray(size: Int): Array<ContractType?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // code is a non-null Int, so it is written and read as a bare int with no presence
            // flag, unlike the other code classes here. Items still puts its own flag in front of
            // the whole object.
            data class SaleTypeCode(
                    @SerializedName("code")
                    var code: Int,
                    @SerializedName("name")
                    var name: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(
                        parcel.readInt(),
                        parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // This must stay an unflagged int, because the Parcel constructor above reads
                    // code directly with a single readInt.
                    parcel.writeInt(code)
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<SaleTypeCode> {
                    override fun createFromParcel(parcel: Parcel): SaleTypeCode {
                        return SaleTypeCode(parcel)
                    }

                    override fun newArray(size: Int): Array<SaleTypeCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Same layout as SerialStatusCode: a flag and code, then name. Contents writes it after
         * the isToday values and before items.
         */
        data class SerializeInfo(
                @SerializedName("code")
                var code: Int?,
                @SerializedName("name")
                var name: String?
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val code = this.code
                if (code == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(code)
                }
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SerializeInfo> {
                override fun createFromParcel(parcel: Parcel): SerializeInfo {
                    return SerializeInfo(parcel)
                }

                override fun newArray(size: Int): Array<SerializeInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes isToday, then serializeInfo, then items, the order the Parcel constructor reads
         * them. Example: isToday true, serializeInfo null and an empty items list give 1, 1, 0, 1,
         * 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val isToday = this.isToday
            if (isToday == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isToday) 1 else 0)
            }
            val serializeInfo = this.serializeInfo
            if (serializeInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                serializeInfo.writeToParcel(parcel, flags)
            }
            val items = this.items
            if (items == null) {
                parcel.writeInt(0)
            } else {
                // An empty list still writes flag 1 and size 0, so it comes back as an empty list
                // rather than null.
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Serial's Parcel constructor calls this once per element to rebuild its contents list.
         */
        companion object CREATOR : Parcelable.Creator<Contents> {
            override fun createFromParcel(parcel: Parcel): Contents {
                return Contents(parcel)
            }

            override fun newArray(size: Int): Array<Contents?> {
                return arrayOfNulls(size)
            }
        }
    }
}
