/*
 * Shows each reload's comment count in the holder's view-all-comments text.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context

import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.BottomCommentReload

import kotlinx.coroutines.flow.FlowCollector

class CommentCountCollector<T>(private val holder: ViewerBottomHorizontalViewHolder, private val context: Context) : FlowCollector<BottomCommentReload> {
    override suspend fun emit(value: BottomCommentReload) {
        // This sets a view, so Android requires emit to run on the main thread; a commentCount of
        // 3 becomes the format argument of comment_count_format.
        holder.binding.viewerViewAllCommentTv.text = context.getString(R.string.comment_count_format, value.commentCount)
    }
}
