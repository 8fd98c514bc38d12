/*
 * Room entity row holding an episode's title, its next episode, the saved reading position and
 * timestamps.
 */
package com.sybenex.android.buff.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key is idx alone, so the same seriesIdx and episodeIdx pair may appear in several rows.
 */
@Entity(tableName = "episode_readinfo")
data class EpisodeInfo(
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER, defaultValue = "null")
    @PrimaryKey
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
