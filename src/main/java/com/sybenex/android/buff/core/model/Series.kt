package com.sybenex.android.buff.core.model

/**
 * Only the two image paths have defaults; every other field must be passed.
 */
data class Series (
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
