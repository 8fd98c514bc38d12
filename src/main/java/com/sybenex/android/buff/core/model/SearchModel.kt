/*
 * Holds search request parameters and paging state, and carries them across an Android Parcel.
 * writeToParcel writes the fields in declaration order, and Creator must read them in exactly that
 * order, since Parcel values carry no names. Each nullable Int and genreSources is preceded by a
 * 0/1 presence flag, and each list by its size.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

data class SearchModel (
  var genreIdx: Int? = null,
  var mainCode: Int? = null,
  var searchType: Int = 1,
  var keyword: String? = null,
  var sortType: Int = 1,
  var seriesType: Int?,
  var genres: MutableList<Int> = ArrayList(),
  var serialStatus: Int = -1,
  var options: MutableList<Int> = ArrayList(),
  var offset: Int = 0,
  var limit: Int = 10,
  var resultCount: Int = -1,
  var genreSources: List<Genre>? = null
): Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchModel> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A null writes only 0, while genreIdx = 5 writes 1 then 5, so the reader consumes either one
    // int or two.
    if (genreIdx == null) { dest.writeInt(0) } else { dest.writeInt(1)
      dest.writeInt(genreIdx!!)
    }
    if (mainCode == null) { dest.writeInt(0) } else {dest.writeInt(1)
      dest.writeInt(mainCode!!)
    }
    dest.writeInt(searchType)
    // writeString accepts null and readString returns it, so keyword needs no presence flag.
    dest.writeString(keyword)
    dest.writeInt(sortType)
    if (seriesType == null) { dest.writeInt(0) } else { dest.writeInt(1)
      dest.writeInt(seriesType!!)
    }
    // Writing the size first tells the reader how many ints follow; genres [3, 7] writes 2, 3, 7.
    dest.writeInt(genres.size)
    genres.forEach {
      dest.writeInt(it)
    }
    dest.writeInt(serialStatus)
    dest.writeInt(options.size)
    options.forEach {
      dest.writeInt(it)
    }
    dest.writeInt(offset)
    dest.writeInt(limit)
    dest.writeInt(resultCount)
    // The Genre items are written with their own writeToParcel, after the flag and the list size.
    if (genreSources == null) { dest.writeInt(0) } else { dest.writeInt(1)
      dest.writeInt(genreSources!!.size)
      genreSources!!.forEach {
        it.writeToParcel(dest, flags)
      }
    }
  }

  class Creator: Parcelable.Creator<SearchModel> {
    override fun createFromParcel(source: Parcel): SearchModel {
      val exist1 = source.readInt()
      val genreIdx = if (exist1 == 0) {
        null
      } else {
         source.readInt()
      }
      val exist2 = source.readInt()
      val mainCode = if (exist2 == 0) {
        null
      } else {
        source.readInt()
      }

      val search = source.readInt()
      val keyword = source.readString()
      val sort = source.readInt()
      val exist3 = source.readInt()
      val seriesType = if (exist3 == 0) {
        null
      } else {
        source.readInt()
      }

      val sizeOfGenres = source.readInt()
      // The size read first also presizes the list before its elements are read.
      val genres = ArrayList<Int>(sizeOfGenres)
      for (size in 0 until sizeOfGenres) {
        genres.add(source.readInt())
      }

      val status = source.readInt()
      val sizeOfOptions = source.readInt()
      val options = ArrayList<Int>(sizeOfOptions)
      for (optSize in 0 until sizeOfOptions) {
        options.add(source.readInt())
      }
      val offset = source.readInt()
      val limit = source.readInt()
      val resultCount = source.readInt()
      val exist4 = source.readInt()
      var genreSrcList: ArrayList<Genre>? = null
      // When the flag is 0, genreSources stays null rather than becoming an empty list, matching
      // what was written.
      if (exist4 != 0) {
        val sizeOfGenreSrcs = source.readInt()
        genreSrcList = ArrayList(sizeOfGenreSrcs)
        for (gSize in 0 until sizeOfGenreSrcs) {
          val genreSrc = Genre.CREATOR.createFromParcel(source)
          genreSrcList.add(genreSrc)
        }

      }

      // The arguments are positional and must follow the constructor's declared order, which here
      // matches the field order.
      return SearchModel(genreIdx, mainCode, search, keyword, sort, seriesType, genres, status, options, offset, limit, resultCount, genreSrcList)
    }

    override fun newArray(size: Int): Array<SearchModel?> {
      return arrayOfNulls(size)
    }
  }
}
