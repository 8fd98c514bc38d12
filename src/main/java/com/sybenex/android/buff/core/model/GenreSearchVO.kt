/*
 * Gson model for a list of series search results, with optional paging information.
 */
package com.sybenex.android.buff.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenreSearchVO(
        @SerializedName("list")
        var list: List<SearchResult.SeriesItem>,

        @SerializedName("page")
        var page: BFResponse.Page?
)
