/*
 * Gson model pairing a genre header with its series list; the nested Genre shadows the top-level
 * Genre and declares non-null fields instead.
 */
package com.sybenex.android.buff.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenreResult(
        @SerializedName("genre")
        var genre: Genre,

        @SerializedName("contents")
        var contents: List<SearchResult.SeriesItem>
) {
    data class Genre(
            @SerializedName("idx")
            val idx: Int,

            @SerializedName("type")
            var type: Int,

            @SerializedName("title")
            var title: String
    )
}
