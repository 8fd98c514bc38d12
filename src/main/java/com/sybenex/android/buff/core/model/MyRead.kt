/*
 * Defines a Room row in the read table, keyed by seriesIdx, so each series has at most one row.
 */
package com.sybenex.android.buff.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * seriesType and both timestamps have no defaults, so every construction must supply them.
 */
@Entity(tableName = "read")
data class MyRead(
    @PrimaryKey
    var seriesIdx: Int,
    var seriesType: Int,

    var episodeIdx: Int? = null,
    var title: String? = null,

    var coverImgPath: String? = null,

    var isWaitFree: Boolean? = null,
    var isOriginal: Boolean? = null,

    var regiDateTime: Long,
    var updateDateTime: Long,
)
