/*
 * Holds a genre list and a recommendation list, and flattens both into a Parcel so a Search can
 * travel between Android components. writeToParcel and createFromParcel must stay mirror images,
 * because a field added or moved on one side alone misaligns every later read.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.Genre

data class Search(
    @SerializedName("genres")
    var genres: MutableList<Genre>,
    @SerializedName("recommend")
    var recommend: MutableList<Recommend>
) : Parcelable {

    // Each list is written as its size followed by the elements, without per-element markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(genres.size)
        for (genre in genres) {
            genre.writeToParcel(parcel, flags)
        }
        parcel.writeInt(recommend.size)
        for (item in recommend) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Search> {
        override fun createFromParcel(parcel: Parcel): Search {
            // For 2 genres and 1 recommendation the stream holds 2, two Genre records, 1, then one
            // Recommend record, and it is read back in exactly that order.
            val genreCount = parcel.readInt()
            val genres = ArrayList<Genre>(genreCount)
            for (i in 0 until genreCount) {
                genres.add(Genre.CREATOR.createFromParcel(parcel))
            }
            val recommendCount = parcel.readInt()
            val recommend = ArrayList<Recommend>(recommendCount)
            for (i in 0 until recommendCount) {
                recommend.add(Recommend.CREATOR.createFromParcel(parcel))
            }
            return Search(genres, recommend)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Search?> {
            return arrayOfNulls(size)
        }
    }
}
