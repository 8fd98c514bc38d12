/*
 * Models the super ticket data decoded from JSON by Gson, using the SerializedName keys, and lets
 * it pass between Android components through a Parcel. The outer SuperTicket holds one
 * SuperSubscribeTicket and a list of SuperTicketContent. It also holds getTicket, totalCount and
 * channel, which have no JSON key. Each class writes its fields in a fixed order in writeToParcel,
 * and its private Parcel constructor reads them back in that same order. Nested objects are
 * written inline by their own writeToParcel and read back by their own CREATOR. Lists are written
 * as a count followed by their elements.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 슈퍼티켓
 */
data class SuperTicket(
    @SerializedName(value = "superSubscribeTicket")
    val superSubscribeTicket: SuperSubscribeTicket,                 // 슈퍼티켓
    @SerializedName(value = "contents")
    val contents: List<SuperTicketContent>,                         // 시리즈 리스트

    var getTicket: Boolean = false,                                 // 슈퍼티켓 충전 여부
    var totalCount: Int = 0,                                        // 슈퍼티켓 충전 개수.
    var channel: String                                             // 현재 선택된 화면 채널
) : Parcelable {

    /**
     * 슈퍼티켓
     */
    data class SuperSubscribeTicket(
        @SerializedName(value = "superSubscribeTicketIdx")
        val superSubscribeTicketIdx: Int,                                       // 슈퍼 구독 티켓 인덱스

        @SerializedName(value = "superSubscribeTicketIssuedStatus")
        val superSubscribeTicketIssuedStatus: EnumType,                         // 슈퍼 구독 티켓 발급 상태

        @SerializedName(value = "usableDt")
        val usableDt: String?,                                                  // 슈퍼 구독 티켓 이용 가능 기간

        @SerializedName(value = "issuedAbleDt")
        val issuedAbleDt: String?,                                              // 슈퍼 구독 티켓 발급 가능 기간

        @SerializedName(value = "usableTicketCount")
        val usableTicketCount: Int,                                             // 이용가능한 슈퍼구독티켓 갯수

        @SerializedName(value = "ticketOrderType")
        val ticketOrderType: EnumType,

        @SerializedName(value = "superSubscribeTicketTitle")
        val superSubscribeTicketTitle: String,                                  // 슈퍼티켓 제목

        @SerializedName(value = "serverNow")
        val serverNow: String                                                   // 현재 시간

    ) : Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes. Both EnumType values are read through
         * EnumType.CREATOR with no null marker, so both must have been written. The !! on the
         * title and serverNow reads throws if a null string was stored in those slots.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            EnumType.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            EnumType.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Must stay in step with the private constructor field by field, because adding or
         * reordering a write shifts every later read. usableDt and issuedAbleDt may be null here,
         * and the reader keeps them nullable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(superSubscribeTicketIdx)
            superSubscribeTicketIssuedStatus.writeToParcel(parcel, flags)
            parcel.writeString(usableDt)
            parcel.writeString(issuedAbleDt)
            parcel.writeInt(usableTicketCount)
            ticketOrderType.writeToParcel(parcel, flags)
            parcel.writeString(superSubscribeTicketTitle)
            parcel.writeString(serverNow)
        }

        /**
         * Returns 0, so no special contents such as file descriptors are flagged.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SuperSubscribeTicket> {
                override fun createFromParcel(parcel: Parcel): SuperSubscribeTicket {
                    return SuperSubscribeTicket(parcel)
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<SuperSubscribeTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * 슈퍼티켓 시리즈
     */
    data class SuperTicketContent(
        @SerializedName(value = "seriesIdx")
        val seriesIdx: Int,                                                   // 시리즈 인덱스

        @SerializedName(value = "title")
        val title: String,                                                    // 시리즈 제목

        @SerializedName(value = "seriesType")
        val seriesType: EnumType,                                             // 시리즈 회차 종류

        @SerializedName(value = "coverImgPath")
        val coverImgPath: String,                                             // 커버 이미지 path

        @SerializedName(value = "badgeCode")
        val badgeCode: List<BadgeCode?>?,                                     // 배지

        @SerializedName(value = "isTodayUpdate")
        val isTodayUpdate: Boolean,                                           // 오늘 업데이트 여부

        @SerializedName(value = "talents")
        val talents: List<Talent>,                                            // 작가 리스트

        @SerializedName(value = "isWaitFree")
        val isWaitFree: Boolean,                                              // 기다무 여부

        @SerializedName(value = "tags")
        val tags: List<Tag>                                                   // 태그

    ) : Parcelable {

        /**
         * Mirrors writeToParcel. For badgeCode, a leading 0 gives null. Otherwise a count follows,
         * and each entry carries its own 0/1 flag. Example: [badge, null] is read as 1, 2, 1,
         * badge data, 0.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            EnumType.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                mutableListOf<BadgeCode?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else BadgeCode.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null,
            parcel.readInt() != 0,
            mutableListOf<Talent>().apply {
                // Talents and tags have no null marker and no per-element flag: just a count, then
                // the elements. A count of 0 gives an empty list.
                repeat(parcel.readInt()) {
                    add(Talent.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            mutableListOf<Tag>().apply {
                repeat(parcel.readInt()) {
                    add(Tag.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(seriesIdx)
            parcel.writeString(title)
            seriesType.writeToParcel(parcel, flags)
            parcel.writeString(coverImgPath)
            // The outer 0/1 flag keeps a null list distinct from an empty one, which is written as
            // 1 followed by 0.
            if (badgeCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(badgeCode.size)
                badgeCode.forEach { code ->
                    if (code == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        code.writeToParcel(parcel, flags)
                    }
                }
            }
            // Booleans are stored as the ints 1 or 0, and the reader restores them with a
            // comparison against 0.
            parcel.writeInt(if (isTodayUpdate) 1 else 0)
            // The size goes before the elements so the reader knows how many times to call
            // Talent.CREATOR.
            parcel.writeInt(talents.size)
            talents.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isWaitFree) 1 else 0)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SuperTicketContent> {
                override fun createFromParcel(parcel: Parcel): SuperTicketContent {
                    return SuperTicketContent(parcel)
                }

                override fun newArray(size: Int): Array<SuperTicketContent?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    /**
     * Reads the nested ticket first, then the contents count and items, then getTicket, totalCount
     * and channel, matching writeToParcel. The channel slot must not hold null because of the !!.
     */
    private constructor(parcel: Parcel) : this(
        SuperSubscribeTicket.CREATOR.createFromParcel(parcel),
        mutableListOf<SuperTicketContent>().apply {
            repeat(parcel.readInt()) { add(SuperTicketContent.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!
    ) {}

    /**
     * The nested ticket is written inline, with no presence flag, so superSubscribeTicket is
     * always present in the stream. getTicket, totalCount and channel are written after the
     * Gson-backed fields, so values set on this object carry across the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        superSubscribeTicket.writeToParcel(parcel, flags)
        parcel.writeInt(contents.size)
        contents.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (getTicket) 1 else 0)
        parcel.writeInt(totalCount)
        parcel.writeString(channel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuperTicket> {
            // Delegates to the private constructor, which consumes the whole nested stream written
            // by writeToParcel.
            override fun createFromParcel(parcel: Parcel): SuperTicket {
                return SuperTicket(parcel)
            }

            override fun newArray(size: Int): Array<SuperTicket?> {
                return arrayOfNulls(size)
            }
        }
    }

}
