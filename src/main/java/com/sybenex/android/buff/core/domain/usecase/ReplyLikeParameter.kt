/*
 * Groups useType, commentIdx and recommentIdx into one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class ReplyLikeParameter(val useType: Int, val commentIdx: Int, val recommentIdx: Int)
