/*
 * Identifies a comment to delete, together with its use type.
 */
package com.sybenex.android.buff.core.domain.usecase

data class DeleteCommentParameter(
   val commentIdx: Int,
   val useType: Int
)
