package com.sybenex.android.buff.core.model

/**
 * Equality compares all three fields, so same episode with different regiDateTime is unequal.
 */
data class EpisodeRead(
    var seriesIdx:Int,
    var episodeIdx:Int,
    var regiDateTime:Long
)
