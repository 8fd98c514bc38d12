/*
 * Bundles series and episode indexes, contents, and optional episode info into one value.
 */
package com.sybenex.android.buff.core.model

data class LocalEpisodeInfoResultParameter(
    val seriesIdx: Int,
    val episodeIdx: Int,
    val contents: Contents,
    val episodeInfo: EpisodeInfo?
)
