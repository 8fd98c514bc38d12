/*
 * Holds the three values that DeleteReCommentUseCase passes by name to the repository.
 */
package com.sybenex.android.buff.core.domain.usecase

data class DeleteReCommentParameter(
  val useType: Int,
  val commentIdx: Int,
  val reCommentIdx: Int
)
