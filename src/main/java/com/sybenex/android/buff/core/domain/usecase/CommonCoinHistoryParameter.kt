/*
 * Holds the offset and limit for paging through coin history.
 */
package com.sybenex.android.buff.core.domain.usecase

data class CommonCoinHistoryParameter(
   val offset: Int,
   val limit: Int
)
