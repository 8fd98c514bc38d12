/*
 * Room entity for episode_contents: the width and height of one content item of an episode,
 * identified by episodeIdx and contentsIndex.
 */
package com.sybenex.android.buff.model.room.model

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
