/*
 * Confirm passes the chosen report reason as an Int, and cancel passes nothing.
 */
package com.sybenex.android.buff.core.ui.listener

interface OnReportCommentClickListener {

    fun confirm(reportReason: Int)

    fun cancel()

}
