/*
 * Bundles a purchase's series, episode, ticket and coin count into a Parcelable so it can pass
 * between Android components. writeToParcel and createFromParcel must keep the same field order:
 * series, episode data, ticket, then coin. Each nullable object is preceded by an int flag, 0 for
 * null and 1 for present, and its body is read back only when the flag is nonzero.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.sybenex.android.buff.core.model.SeriesVO.Series

data class BuyInfo(
  var series: Series? = null,
  var episodeData: EpisodeData? = null,
  var ticketInfo: Ticket? = null,
  var coin: Int = 0
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<BuyInfo> {
    override fun createFromParcel(parcel: Parcel): BuyInfo {
      // Constructor arguments are evaluated left to right, so each readInt consumes that field's
      // flag before its body is read.
      return BuyInfo(
        if (parcel.readInt() == 0) {
          // params: 0 - empty, 1 - non-empty param
          null
        } else {
          Series.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          EpisodeData.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          Ticket.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<BuyInfo?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A BuyInfo with only a ticket and coin 5 writes 0, 0, 1, the ticket's fields, then 5.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (series == null) {
      // params: 0 - empty, 1 - non-empty param
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      series!!.writeToParcel(parcel, flags)
    }

    if (episodeData == null) {
      // params: 0 - empty, 1 - non-empty param
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      episodeData!!.writeToParcel(parcel, flags)
    }

    if (ticketInfo == null) {
      // params: 0 - empty, 1 - non-empty param
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      ticketInfo!!.writeToParcel(parcel, flags)
    }

    parcel.writeInt(coin)
  }
}
