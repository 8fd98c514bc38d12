package com.sybenex.android.buff.core.model

/**
 * Only idx is optional and defaults to null; the other fields are required.
 */
data class EpisodeContent(
    var idx: Int? = null,
    var episodeIdx: Int,
    var contentsIndex: Int,
    var width: Int,
    var height: Int
)
