package com.sybenex.android.buff.core.model

/**
 * Equality covers every field, idx and timestamps included; all are vars, so mutation changes
 * hashCode.
 */
data class EpisodeInfo(
    var idx: Int? = null,
    var seriesIdx:Int,
    var episodeIdx:Int,
    var episodeTitle:String,
    var nextEpisodeIdx:Int?,
    var nextEpisodeTitle:String?,
    var storagePosition:Int = 0,
    var isLastPage:Boolean = false,
    var regiDateTime:Long,
    var updateDateTime:Long,
)
