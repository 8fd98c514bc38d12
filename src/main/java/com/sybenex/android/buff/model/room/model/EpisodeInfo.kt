/*
 * Room entity for episode_info, one reading record per series and episode, holding titles, the
 * next episode if any, the saved scroll position, the last-page flag, and register and update
 * times.
 */
package com.sybenex.android.buff.model.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "episode_info")
data class EpisodeInfo(

    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER, defaultValue = "null")
    @PrimaryKey
    var idx: Int? = null,
    var seriesIdx: Int,

    var episodeIdx: Int,
    var episodeTitle: String,
    var nextEpisodeIdx: Int?,
    var nextEpisodeTitle: String?,

    @ColumnInfo(defaultValue = "0")
    var storagePosition: Int = 0,
    @ColumnInfo(defaultValue = "false")
    var isLastPage: Boolean = false,

    var regiDateTime: Long,
    var updateDateTime: Long
)
