/*
 * Keeps the holder's comment-count text current by collecting the shared EventBus flow and
 * reformatting the text on each BottomCommentReload.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.BottomCommentReload
import com.sybenex.android.buff.eventbus.EventBus

class BottomCommentObserver(
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
    private val context: Context
) {
    /**
     * This suspends for as long as collection runs, and other event types are ignored.
     */
    suspend fun observe() {
        EventBus.events.collect {
            when (it) {
                is BottomCommentReload -> {
                    holder.binding.viewerViewAllCommentTv.text =
                        context.getString(R.string.comment_count_format, it.commentCount)
                }
            }
        }
    }
}
