package com.sybenex.android.buff.core.model

/**
 * idx defaults to null, so an instance can be created without one.
 */
data class SearchHistory(
  var idx: Int? = null,
  var keyword: String,
  var regiDateTime: Long,
  var updateDateTime: Long
)
