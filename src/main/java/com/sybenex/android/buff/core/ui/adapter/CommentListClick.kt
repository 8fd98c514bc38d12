/*
 * Click handler that logs the tap to two analytics channels, then asks the adapter to open the
 * comment screen.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View

import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog

class CommentListClick(
    private val context: Context,
    private val adapter: ViewerHorizontalAdapter
) : (View) -> Unit {
    override fun invoke(p1: View) {
        BFGAClickLog.sendGAClickViewerLog(context, "전체댓글보기")
        // The label is the series index and the current episode index joined by an underscore, for
        // example 12_345.
        BFMapLog.sendMapLog(context, "댓글 전체보기",
            "뷰어", "${adapter.seriesIdx}" + "_" +
                "${adapter.currentEpisodeIdx}")
        adapter.commentActEvent.invoke()
    }
}
