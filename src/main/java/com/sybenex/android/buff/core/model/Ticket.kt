/*
 * Holds three groups of ticket data and lets the whole tree travel through an Android Parcel. Each
 * class writes its fields in a fixed order, and its Parcel constructor reads them back in exactly
 * that order. Ticket delegates to each group, and each group delegates to its nested ticket
 * classes. A nullable nested ticket is preceded by an int flag, while a non-null one is written
 * directly. A change to any field's type or position must be made on both the write and the read
 * side, or every later field is read from the wrong offset.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All three groups are non-null, so they are written back to back with no flags: the parcel holds
 * the WaitFreeInfo bytes, then the SubscribeInfo bytes, then the SuperSubscribeInfo bytes.
 */
data class Ticket(
  var waitFree: WaitFreeInfo,
  var subscribe: SubscribeInfo,
  var superSubscribe: SuperSubscribeInfo
) : Parcelable {
  /**
   * Either nested ticket may be absent, and each one is flagged independently of the other.
   */
  data class WaitFreeInfo(
    var userTicket: UserTicket?,
    var gettableTicket: GettableTicket?
  ) : Parcelable {
    data class UserTicket(
      var usableCount: Int,
      var remainGiveTime: Int,
      var usedCount: Int
    ) : Parcelable {
      /**
       * All three fields are Int, so swapping two reads here without swapping the writes would
       * still compile and run. It would silently exchange the values.
       */
      constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt())

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(usableCount)
        out.writeInt(remainGiveTime)
        out.writeInt(usedCount)
      }

      /**
       * Returning 0 declares that the parcelled content holds no file descriptors; every class in
       * this tree does the same.
       */
      override fun describeContents(): Int {
        return 0
      }

      /**
       * The companion is named CREATOR because Android looks for a static field with that name
       * when it rebuilds the object from a Parcel.
       */
      companion object CREATOR : Parcelable.Creator<UserTicket> {
        override fun createFromParcel(parcel: Parcel): UserTicket {
          return UserTicket(parcel)
        }

        /**
         * The array is created empty with null slots, which the framework fills as it reads
         * elements.
         */
        override fun newArray(size: Int): Array<UserTicket?> {
          return arrayOfNulls(size)
        }
      }
    }

    data class GettableTicket(
      var periodHour: Int,
      var rentalDays: Int,
      var blockRecentCount: Int
    ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt())

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(periodHour)
        out.writeInt(rentalDays)
        out.writeInt(blockRecentCount)
      }

      override fun describeContents(): Int {
        return 0
      }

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
     * Any non-zero flag counts as present. Each flag is read only after the previous ticket's
     * fields, matching the write order. Example: userTicket null and gettableTicket (24, 7, 3) are
     * written as 0, 1, 24, 7, 3, and are read back as null and GettableTicket(24, 7, 3).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserTicket.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GettableTicket.CREATOR.createFromParcel(parcel)
    )

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
      if (userTicket == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        // The !! is needed because Kotlin cannot smart-cast a mutable var property after the null
        // check.
        userTicket!!.writeToParcel(out, flags)
      }

      if (gettableTicket == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        gettableTicket!!.writeToParcel(out, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<WaitFreeInfo> {
      override fun createFromParcel(parcel: Parcel): WaitFreeInfo {
        return WaitFreeInfo(parcel)
      }

      override fun newArray(size: Int): Array<WaitFreeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Holds up to three optional tickets, written in the order user, gettable, issued, each preceded
   * by its own flag.
   */
  data class SubscribeInfo(
    var userTicket: UserTicket?,
    var gettableTicket: GettableTicket?,
    var issuedTicket: IssuedTicket?
  ) : Parcelable {
    /**
     * This UserTicket is a different class from WaitFreeInfo.UserTicket. Inside SubscribeInfo, the
     * unqualified name resolves to this one, which has four ints.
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
          parcel.readInt())

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(usableRentalCountAll)
        out.writeInt(usableRentalCountApp)
        out.writeInt(usableBuyCountAll)
        out.writeInt(usableBuyCountApp)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<UserTicket> {
        override fun createFromParcel(parcel: Parcel): UserTicket {
          return UserTicket(parcel)
        }

        override fun newArray(size: Int): Array<UserTicket?> {
          return arrayOfNulls(size)
        }
      }
    }

    data class GettableTicket(
      var subscribeTicketIdx: Int,
      var ticketOrderType: EnumType,
      var giveTicketCount: Int,
      var useLimitType: EnumType
    ) : Parcelable {
      /**
       * Each EnumType is rebuilt through its own CREATOR between the int reads, so it consumes
       * exactly what EnumType.writeToParcel wrote. Both enum fields are non-null, so they carry no
       * flag.
       */
      constructor(parcel: Parcel) : this(
          parcel.readInt(),
          EnumType.CREATOR.createFromParcel(parcel),
          parcel.readInt(),
          EnumType.CREATOR.createFromParcel(parcel))

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(subscribeTicketIdx)
        ticketOrderType.writeToParcel(out, flags)
        out.writeInt(giveTicketCount)
        useLimitType.writeToParcel(out, flags)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<GettableTicket> {
        override fun createFromParcel(parcel: Parcel): GettableTicket {
          return GettableTicket(parcel)
        }

        override fun newArray(size: Int): Array<GettableTicket?> {
          return arrayOfNulls(size)
        }
      }
    }

    data class IssuedTicket(
      var ticketOrderType: EnumType,
      var giveTicketCount: Int,
      var seriesIdx: Int,
      var usableDt: String,
      var seriesTitle: String,
      var useLimitType: EnumType
    ) : Parcelable {
      /**
       * readString() may return null, so the !! turns a missing string into a
       * NullPointerException. Because usableDt and seriesTitle are non-null Strings, writeToParcel
       * never writes null for them.
       */
      constructor(parcel: Parcel) : this(
          EnumType.CREATOR.createFromParcel(parcel),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          EnumType.CREATOR.createFromParcel(parcel))

      override fun writeToParcel(out: Parcel, flags: Int) {
        ticketOrderType.writeToParcel(out, flags)
        out.writeInt(giveTicketCount)
        out.writeInt(seriesIdx)
        out.writeString(usableDt)
        out.writeString(seriesTitle)
        useLimitType.writeToParcel(out, flags)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<IssuedTicket> {
        override fun createFromParcel(parcel: Parcel): IssuedTicket {
          return IssuedTicket(parcel)
        }

        override fun newArray(size: Int): Array<IssuedTicket?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * The three flag reads are interleaved with the ticket reads. Reading all the flags first
     * would misread the layout that writeToParcel produces.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserTicket.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GettableTicket.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IssuedTicket.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
      if (userTicket == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        userTicket!!.writeToParcel(out, flags)
      }

      if (gettableTicket == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        gettableTicket!!.writeToParcel(out, flags)
      }

      // The issued ticket is written last, so its flag sits after any user and gettable ticket
      // bytes.
      if (issuedTicket == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        issuedTicket!!.writeToParcel(out, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeInfo> {
      override fun createFromParcel(parcel: Parcel): SubscribeInfo {
        return SubscribeInfo(parcel)
      }

      override fun newArray(size: Int): Array<SubscribeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Its single UserTicket is non-null, so the ticket's two ints are written with no presence flag.
   */
  data class SuperSubscribeInfo(
    var userTicket: UserTicket
  ) : Parcelable {
    data class UserTicket(
      var usableRentalCount: Int,
      var usableBuyCount: Int
    ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt())

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(usableRentalCount)
        out.writeInt(usableBuyCount)
      }

      override fun describeContents(): Int {
        return 0
      }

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
     * Reads the two ints of the nested UserTicket directly, mirroring writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        UserTicket.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(out: Parcel, flags: Int) {
      userTicket.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperSubscribeInfo> {
      override fun createFromParcel(parcel: Parcel): SuperSubscribeInfo {
        return SuperSubscribeInfo(parcel)
      }

      override fun newArray(size: Int): Array<SuperSubscribeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Reads the groups in the same order writeToParcel writes them. Each group consumes only its own
   * bytes, so the next group starts at the right position.
   */
  constructor(parcel: Parcel) : this(
      WaitFreeInfo.CREATOR.createFromParcel(parcel),
      SubscribeInfo.CREATOR.createFromParcel(parcel),
      SuperSubscribeInfo.CREATOR.createFromParcel(parcel))

  override fun writeToParcel(out: Parcel, flags: Int) {
    waitFree.writeToParcel(out, flags)
    subscribe.writeToParcel(out, flags)
    superSubscribe.writeToParcel(out, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android uses this to rebuild a Ticket from a Parcel, for example when one is read back from a
   * Bundle.
   */
  companion object CREATOR : Parcelable.Creator<Ticket> {
    override fun createFromParcel(parcel: Parcel): Ticket {
      return Ticket(parcel)
    }

    override fun newArray(size: Int): Array<Ticket?> {
      return arrayOfNulls(size)
    }
  }
}
