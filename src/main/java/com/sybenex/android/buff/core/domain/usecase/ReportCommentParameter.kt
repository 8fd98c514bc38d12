/*
 * Groups useType, reportReason and commentIdx into one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class ReportCommentParameter(val useType: Int, val reportReason: Int, val commentIdx: Int)
