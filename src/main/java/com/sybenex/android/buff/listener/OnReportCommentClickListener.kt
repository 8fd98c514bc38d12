package com.sybenex.android.buff.listener

interface OnReportCommentClickListener {

    fun confirm(reportReason: Int)

    fun cancel()

}
