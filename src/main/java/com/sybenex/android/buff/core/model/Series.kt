/*
 * Room entity stored in the series_info table, keyed by seriesIdx; the two image paths are
 * optional and default to null.
 */
package com.sybenex.android.buff.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "series_info")
data class Series (
  @PrimaryKey
  var seriesIdx: Int,
  var seriesType: Int,
  var title: String,
  var isWaitFree: Boolean,
  var isOriginal: Boolean,
  var coverImgPath: String? = null,
  var mainImgPath: String? = null,
  var regiDateTime: Long,
  var updateDateTime: Long
)
