package com.sybenex.android.buff.core.model

import androidx.room.Entity

/**
 * Equality compares all three fields, so same episode with different regiDateTime is unequal.
 */
@Entity(tableName = "episode_read", primaryKeys = ["seriesIdx", "episodeIdx"])
data class EpisodeRead(
    var seriesIdx:Int,
    var episodeIdx:Int,
    var regiDateTime:Long,
    // Written by EpisodeReadDao.updateScroll: the saved scroll position and whether the last page was reached.
    var storagePositionIdx: Int = 0,
    var lastPage: Boolean = false
)
