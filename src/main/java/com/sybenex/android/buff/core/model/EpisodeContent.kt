/*
 * Room entity for table episode_contents, storing width and height per content index of an
 * episode, keyed by nullable idx.
 */
package com.sybenex.android.buff.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "episode_contents")
data class EpisodeContent(
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER, defaultValue = "null")
    @PrimaryKey
    var idx: Int? = null,
    var episodeIdx: Int,
    var contentsIndex: Int,
    var width: Int,
    var height: Int
)
