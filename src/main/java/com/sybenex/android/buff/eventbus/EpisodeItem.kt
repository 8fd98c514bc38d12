package com.sybenex.android.buff.eventbus

/**
 * Immutable pair of series and episode indexes, with value-based equality and hashing.
 */
data class EpisodeItem(val seriesIdx: Int, val episodeIdx: Int)
