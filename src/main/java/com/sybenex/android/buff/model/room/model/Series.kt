/*
 * Room entity for the "series" table, keyed by seriesIdx; both image paths are nullable and
 * default to null.
 */
package com.sybenex.android.buff.model.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "series")
data class Series(
    @PrimaryKey
    var seriesIdx: Int,

    var seriesType: Int,
    var title: String,

    var isWaitFree: Boolean,

    var isOriginal: Boolean,

    var coverImgPath: String? = null,
    var mainImgPath: String? = null,

    var regiDateTime: Long,
    var updateDateTime: Long,
)
