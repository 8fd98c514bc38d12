/*
 * Callback that updates the thumbs-up control from a liked flag and a count. It swaps the icon and
 * text color to match the state, logs only when the state is on, and always rewrites the count
 * text.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils

class ThumbsUpCountCallback(
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder,
    private val context: Context,
    private val adapter: ViewerHorizontalAdapter
) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            holder.binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
            holder.binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context,
                R.color.blue_400))

            // This is logged only in the on branch, so turning the like off sends no map log.
            BFMapLog.sendMapLog(context, "좋아요",
                "뷰어", "${adapter.seriesIdx}_${adapter.currentEpisodeIdx}")
        } else {
            holder.binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
            holder.binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context,
                R.color.gray_50))
        }

        // This runs in both branches, and the count is formatted through getNumberComma rather
        // than shown raw.
        holder.binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(p2)
    }
}
