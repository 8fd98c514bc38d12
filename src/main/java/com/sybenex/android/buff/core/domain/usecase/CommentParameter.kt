/*
 * Carries use and sort types, paging offset and limit, and board index.
 */
package com.sybenex.android.buff.core.domain.usecase

data class CommentParameter(
   val useType: Int,
   val sortType: Int,
   val offset: Int,
   val limit: Int,
   val boardIdx: Int
)
