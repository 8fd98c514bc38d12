/*
 * Groups useType, boardIdx and comment text into one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class RegisterCommentParameter(val useType: Int, val boardIdx: Int, val comment: String)
