/*
 * Handles a tap on the viewer's full-comments control by logging the tap and then invoking the
 * adapter's comment callback.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog

internal class BottomLayoutCommentClick( private val context: Context?, private val  adapter : ViewerVerticalAdapter) : (View) ->Unit {

    override fun invoke(view: View) {
        // 전체 댓글보기 클릭
        context?.let {
            BFGAClickLog.sendGAClickViewerLog(
                context, "전체댓글보기")
            BFMapLog.sendMapLog(context, "댓글 전체보기", "뷰어", "${adapter.seriesIdx}_${adapter.currentEpisodeIdx}")
        }

        // Called outside the null check, so the callback still fires when context is null; in that
        // case nothing is logged.
        adapter.commentActEvent.invoke()
    }

}
