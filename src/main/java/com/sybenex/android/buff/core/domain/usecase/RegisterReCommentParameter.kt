/*
 * Groups useType, commentIdx and comment text into one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class RegisterReCommentParameter(val useType: Int, val commentIdx: Int, val comment: String)
