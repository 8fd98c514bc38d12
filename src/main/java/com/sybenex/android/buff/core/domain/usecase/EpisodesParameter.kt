/*
 * Groups a series index and a sort type with the offset and limit values used for paging an
 * episode request.
 */
package com.sybenex.android.buff.core.domain.usecase

data class EpisodesParameter(
  val seriesIdx: Int,
  val sortType: Int,
  val offset: Int,
  val limit: Int
)
