/*
 * Carries search criteria and paging state between Android components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order and with the
 * same encoding, or every field after the mismatch is read wrongly. Nullable ints and the nullable
 * genre list get a leading 0/1 flag, int lists are written as a count followed by their elements,
 * and Genre entries use Genre's own parcel methods.
 */
package com.sybenex.android.buff.model.data

import android.os.Parcel
import android.os.Parcelable

import com.sybenex.android.buff.model.vo.common.Genre

data class SearchModel(
    var genreIdx: Int? = null, // 고정 장르 (메인 장르)
    var mainCode: Int? = null,
    var searchType: Int = 1, // 검색 타입
    var keyword: String? = null, // 키워드
    var sortType: Int = 1, // 정렬 타입
    var seriesType: Int?, // 연재 구분
    var genres: MutableList<Int> = mutableListOf(), // 고정 장르 (서브 장르)
    var serialStatus: Int = -1, // 0: 미완결 1: 완결 (드랍 제외, 중지 제외)
    var options: MutableList<Int> = mutableListOf(), // 추가 장르
    var offset: Int = 0,
    var limit: Int = 10,
    var resultCount: Int = -1,
    var genreSources: MutableList<Genre>? = null
) : Parcelable {

    /**
     * Writes the fields in declaration order, the order createFromParcel reads them back.
     * with(dest) sends the bare writeInt calls to dest, and local copies of the var properties let
     * the null checks smart-cast.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nullable values are written as a presence flag followed by the value
        val genreIdx = genreIdx
        if (genreIdx == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(genreIdx)
        }
        val mainCode = mainCode
        if (mainCode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mainCode)
        }
        writeInt(searchType)
        writeString(keyword)
        writeInt(sortType)
        val seriesType = seriesType
        if (seriesType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seriesType)
        }
        // Each list is preceded by its size, so an empty list writes just 0 and reads back as an
        // empty list.
        writeInt(genres.size)
        genres.forEach { writeInt(it) }
        writeInt(serialStatus)
        writeInt(options.size)
        options.forEach { writeInt(it) }
        writeInt(offset)
        writeInt(limit)
        writeInt(resultCount)
        // The flag and the size are both written, so null (flag 0) and an empty list (flag 1, size
        // 0) stay distinct after a round trip.
        val genreSources = genreSources
        if (genreSources == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(genreSources.size)
            genreSources.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchModel> = object : Parcelable.Creator<SearchModel> {
            override fun createFromParcel(source: Parcel): SearchModel {
                // Each flag decides whether a value int follows: stored 1 then 5 gives genreIdx 5,
                // while stored 0 gives null and reads nothing more.
                val genreIdx = if (source.readInt() == 0) null else source.readInt()
                val mainCode = if (source.readInt() == 0) null else source.readInt()
                val searchType = source.readInt()
                val keyword = source.readString()
                val sortType = source.readInt()
                val seriesType = if (source.readInt() == 0) null else source.readInt()
                // The count sets the list's capacity and bounds the loop, and a count of 0 gives
                // an empty mutable list.
                val genreCount = source.readInt()
                val genres = ArrayList<Int>(genreCount)
                for (i in 0 until genreCount) {
                    genres.add(source.readInt())
                }
                val serialStatus = source.readInt()
                val optionCount = source.readInt()
                val options = ArrayList<Int>(optionCount)
                for (i in 0 until optionCount) {
                    options.add(source.readInt())
                }
                val offset = source.readInt()
                val limit = source.readInt()
                val resultCount = source.readInt()
                var genreSources: ArrayList<Genre>? = null
                if (source.readInt() != 0) {
                    val genreSourceCount = source.readInt()
                    genreSources = ArrayList(genreSourceCount)
                    for (i in 0 until genreSourceCount) {
                        // Each Genre reads its own values through Genre.CREATOR, in the order
                        // Genre.writeToParcel wrote them.
                        genreSources.add(Genre.CREATOR.createFromParcel(source))
                    }
                }
                // Arguments are passed by position in constructor order, so reordering the
                // constructor's same-typed parameters would swap values without a compile error.
                return SearchModel(
                    genreIdx,
                    mainCode,
                    searchType,
                    keyword,
                    sortType,
                    seriesType,
                    genres,
                    serialStatus,
                    options,
                    offset,
                    limit,
                    resultCount,
                    genreSources
                )
            }

            override fun newArray(size: Int): Array<SearchModel?> = arrayOfNulls(size)
        }
    }
}
