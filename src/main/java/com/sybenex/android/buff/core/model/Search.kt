/*
 * Carries genre and recommendation lists across an Android Parcel: writeToParcel writes each list
 * as its size followed by its items, and Creator reads them back in that same order.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Search(
  @SerializedName("genres")
  var genres: List<Genre>,
  @SerializedName("recommend")
  var recommend: List<Recommend>
): Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Search> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(genres.size)
    genres.forEach {
      // Each item writes itself, so Genre.CREATOR and Recommend.CREATOR below must consume exactly
      // what these calls write.
      it.writeToParcel(dest, flags)
    }
    dest.writeInt(recommend.size)
    recommend.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  class Creator: Parcelable.Creator<Search> {
    override fun createFromParcel(source: Parcel): Search {

      val genreList = ArrayList<Genre>()
      val recommendList = ArrayList<Recommend>()

      // The range reads the count once, so a size of 2 means two Genre reads before the recommend
      // count is read.
      for (i in 0 until source.readInt()) {
        genreList.add(Genre.CREATOR.createFromParcel(source))
      }
      for (i in 0 until source.readInt()) {
        recommendList.add(Recommend.CREATOR.createFromParcel(source))
      }

      return Search(genreList, recommendList)
    }

    override fun newArray(size: Int): Array<Search?> {
      return arrayOfNulls(size)
    }

  }
}
