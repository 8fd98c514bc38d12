/*
 * Groups useType, offset, limit and commentIdx into one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class ReCommentParameter(val useType: Int, val offset: Int, val limit: Int, val commentIdx: Int)
