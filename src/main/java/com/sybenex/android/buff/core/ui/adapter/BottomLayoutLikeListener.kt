/*
 * Updates a bottom-layout holder's like control from a liked flag and a like count. It swaps the
 * thumbs-up icon, colors the count blue when liked or gray otherwise, and writes the count through
 * BFUtils.getNumberComma. A map log tagged with the series and episode indices is sent only on the
 * liked path, so every call with true logs again.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils

internal class BottomLayoutLikeListener(
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
    private val context: Context,
    private val adapter : ViewerVerticalAdapter
) : (Boolean, Int) -> Unit {

    override fun invoke(isLike: Boolean, like: Int) {
        // 좋아요
        if (isLike) holder.binding.viewerThumbsUpIv.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_icon_viewer_evaluation_thumbsup_on
            )
        )
        else holder.binding.viewerThumbsUpIv.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_icon_viewer_evaluation_thumbsup_off
            )
        )

        if (isLike) {
            holder.binding.viewerThumbsUpTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.blue_400
                )
            )
            BFMapLog.sendMapLog(context, "좋아요", "뷰어", "${adapter.seriesIdx}_${adapter.currentEpisodeIdx}")
        } else {
            holder.binding.viewerThumbsUpTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_50
                )
            )
        }
        // Runs for both states, so the shown count always matches the latest like argument.
        holder.binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(like!!)
    }
}
