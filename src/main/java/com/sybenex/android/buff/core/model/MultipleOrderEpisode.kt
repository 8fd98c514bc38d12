/*
 * Gson-mapped list of episode index and title pairs, with an optional BFResponse.Page alongside
 * them.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class MultipleOrderEpisode(
    @SerializedName("multipleOrderEpisode")
    var multipleOrderEpisode: List<EpisodeIdItem>,
    var page: BFResponse.Page?
) {
    data class EpisodeIdItem (
        @SerializedName("episodeIdx")
        var episodeIdx: Int,

        @SerializedName("episodeTitle")
        var episodeTitle: String
    )
}
