/*
 * Shows the comment count from each BottomCommentReload event in the holder's view-all-comments
 * text, formatted with the comment_count_format resource.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.BottomCommentReload
import kotlinx.coroutines.flow.FlowCollector

class ViewerBottomVerticalViewHolderCommentCountCollector<T>(
    private val holder: ViewerBottomVerticalViewHolder,
    private val context: Context
) : FlowCollector<BottomCommentReload> {
    override suspend fun emit(value: BottomCommentReload) {
        // Each event overwrites the text, so only the latest count is shown.
        holder.binding.viewerViewAllCommentTv.text = context.getString(R.string.comment_count_format, value.commentCount)
    }
}
