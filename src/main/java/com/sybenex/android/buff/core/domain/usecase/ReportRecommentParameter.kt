/*
 * Groups useType, reportReason, commentIdx and recommentIdx as one value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class ReportRecommentParameter(val useType: Int, val reportReason: Int, val commentIdx: Int, val recommentIdx: Int)
