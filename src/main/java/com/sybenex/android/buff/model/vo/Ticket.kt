/*
 * Holds ticket state in two groups, wait-free and subscription, each made of optional nested
 * records, and lets the whole tree be flattened into and rebuilt from an Android Parcel. Writing
 * goes top-down: Ticket writes waitFree and then subscribe. Each group writes a 0 or 1 presence
 * flag before each optional record, and the leaf records write their ints, strings and EnumType
 * values in declaration order. Reading mirrors this through each CREATOR and Parcel constructor,
 * so any change to a write order must be made to the matching read order too, or every later value
 * is misread.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable

import com.sybenex.android.buff.model.vo.common.EnumType

/**
 * Both groups are non-null, so they are written back to back with no presence flag between them.
 */
data class Ticket(
    var waitFree: WaitFreeInfo,
    var subscribe: SubscribeInfo
): Parcelable {
    /**
     * Wait-free group with two optional records. It is serialized as a flag per record, followed
     * by that record's fields only when the flag is 1.
     */
    data class WaitFreeInfo(
        var userTicket: UserTicket?,
        var gettableTicket: GettableTicket?
    ): Parcelable {
        /**
         * Reads each flag and then the record immediately after it, in the same order
         * writeToParcel uses. Each readInt consumes the flag before the matching createFromParcel
         * call reads the record's fields.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else UserTicket.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else GettableTicket.CREATOR.createFromParcel(parcel)
        )

        /**
         * Example: userTicket = UserTicket(1, 2, 3) and gettableTicket = null writes the ints 1,
         * 1, 2, 3, 0, which is five ints in all.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (userTicket == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check, even though it was just tested.
                userTicket!!.writeToParcel(parcel, flags)
            }
            if (gettableTicket == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                gettableTicket!!.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * rebuilding relies on.
         */
        companion object CREATOR : Parcelable.Creator<WaitFreeInfo> {
            override fun createFromParcel(parcel: Parcel): WaitFreeInfo {
                return WaitFreeInfo(parcel)
            }

            override fun newArray(size: Int): Array<WaitFreeInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Wait-free counters, written as exactly three ints with no flags.
         */
        data class UserTicket(
            var usableCount: Int,
            var remainGiveTime: Int,
            var usedCount: Int
        ) : Parcelable {
            /**
             * The read order usableCount, remainGiveTime, usedCount must match writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(usableCount)
                parcel.writeInt(remainGiveTime)
                parcel.writeInt(usedCount)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<UserTicket> {
                override fun createFromParcel(parcel: Parcel): UserTicket {
                    return UserTicket(parcel)
                }

                override fun newArray(size: Int): Array<UserTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Wait-free rules, written as three plain ints in declaration order.
         */
        data class GettableTicket(
            var periodHour: Int,
            var rentalDays: Int,
            var blockRecentCount: Int
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(periodHour)
                parcel.writeInt(rentalDays)
                parcel.writeInt(blockRecentCount)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<GettableTicket> {
                override fun createFromParcel(parcel: Parcel): GettableTicket {
                    return GettableTicket(parcel)
                }

                override fun newArray(size: Int): Array<GettableTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Subscription group with three optional records, using the same flag-then-record layout as
     * WaitFreeInfo. Its UserTicket and GettableTicket are separate nested classes with different
     * fields; inside this class those names resolve to these versions, not to the wait-free ones.
     */
    data class SubscribeInfo(
        var userTicket: UserTicket?,
        var gettableTicket: GettableTicket?,
        var issuedTicket: IssuedTicket?
    ): Parcelable {
        /**
         * The three flag/record pairs are read in the order user, gettable, issued. When all three
         * are absent, this consumes just the three ints 0, 0, 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else UserTicket.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else GettableTicket.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else IssuedTicket.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (userTicket == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                userTicket!!.writeToParcel(parcel, flags)
            }
            if (gettableTicket == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                gettableTicket!!.writeToParcel(parcel, flags)
            }
            // The third flag is written last, so IssuedTicket data always follows any
            // GettableTicket data in the parcel.
            if (issuedTicket == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                issuedTicket!!.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SubscribeInfo> {
            override fun createFromParcel(parcel: Parcel): SubscribeInfo {
                return SubscribeInfo(parcel)
            }

            override fun newArray(size: Int): Array<SubscribeInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Four rental and purchase counters, written as plain ints with no flags.
         */
        data class UserTicket(
            var usableRentalCountAll: Int,
            var usableRentalCountApp: Int,
            var usableBuyCountAll: Int,
            var usableBuyCountApp: Int
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(usableRentalCountAll)
                parcel.writeInt(usableRentalCountApp)
                parcel.writeInt(usableBuyCountAll)
                parcel.writeInt(usableBuyCountApp)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<UserTicket> {
                override fun createFromParcel(parcel: Parcel): UserTicket {
                    return UserTicket(parcel)
                }

                override fun newArray(size: Int): Array<UserTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The EnumType fields are written inline by EnumType itself, without a presence flag, so
         * both must be non-null when written.
         */
        data class GettableTicket(
            var subscribeTicketIdx: Int,
            var ticketOrderType: EnumType,
            var giveTicketCount: Int,
            var useLimitType: EnumType
        ) : Parcelable {
            /**
             * Ints and EnumType values alternate here exactly as in writeToParcel. Each
             * EnumType.CREATOR call consumes whatever EnumType wrote at that point.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                EnumType.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                EnumType.CREATOR.createFromParcel(parcel),
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(subscribeTicketIdx)
                ticketOrderType.writeToParcel(parcel, flags)
                parcel.writeInt(giveTicketCount)
                useLimitType.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<GettableTicket> {
                override fun createFromParcel(parcel: Parcel): GettableTicket {
                    return GettableTicket(parcel)
                }

                override fun newArray(size: Int): Array<GettableTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Issued subscription ticket. Its two strings and two EnumType values have no presence
         * flags, so all six fields must be present in the parcel.
         */
        data class IssuedTicket(
            var ticketOrderType: EnumType,
            var giveTicketCount: Int,
            var seriesIdx: Int,
            var usableDt: String,
            var seriesTitle: String,
            var useLimitType: EnumType
        ) : Parcelable {
            /**
             * readString returns a nullable String. The !! makes a null read here throw a
             * NullPointerException rather than put null into a non-null field.
             */
            constructor(parcel: Parcel) : this(
                EnumType.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                EnumType.CREATOR.createFromParcel(parcel),
            )

            /**
             * The write order is enum, int, int, string, string, enum, and it matches the
             * constructor read order above.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                ticketOrderType.writeToParcel(parcel, flags)
                parcel.writeInt(giveTicketCount)
                parcel.writeInt(seriesIdx)
                parcel.writeString(usableDt)
                parcel.writeString(seriesTitle)
                useLimitType.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<IssuedTicket> {
                override fun createFromParcel(parcel: Parcel): IssuedTicket {
                    return IssuedTicket(parcel)
                }

                override fun newArray(size: Int): Array<IssuedTicket?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads the wait-free group first and then the subscription group, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        WaitFreeInfo.CREATOR.createFromParcel(parcel),
        SubscribeInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * Each group writes its own flags and records. Ticket adds nothing of its own, so the parcel
     * holds only the two groups' data back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        waitFree.writeToParcel(parcel, flags)
        subscribe.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for typed array reads.
         */
        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }
}
