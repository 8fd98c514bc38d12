/*
 * Implements a (Boolean, Int) -> Unit callback that restyles the like control of a
 * ViewerBottomVerticalViewHolder and shows the like count. A pushed state uses the "on" icon with
 * blue text and also sends a map log keyed by series and episode index. Any other state uses the
 * "off" icon with gray text.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils

class ThumbsUpStateHandler(
    private val holder: ViewerBottomVerticalViewHolder,
    private val appContext: Context
) : (Boolean, Int) -> Unit {

    override fun invoke(isPushedState: Boolean, txtCnt: Int) {
        // Only the pushed state sends the map log, so turning a like off logs nothing.
        if (isPushedState) {
            holder.binding.viewerThumbsUpIv.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_icon_viewer_evaluation_thumbsup_on)
            )
            holder.binding.viewerThumbsUpTv.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.blue_400
                )
            )

            // [map-log] 좋아요 - 뷰어 - [시리즈idx_화수idx]
            BFMapLog.sendMapLog(
                appContext,
                "좋아요",
                "뷰어",
                "${holder.seriesIdx}_${holder.currentEpisodeIdx}"
            )
        } else {
            holder.binding.viewerThumbsUpIv.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_icon_viewer_evaluation_thumbsup_off)
            )
            holder.binding.viewerThumbsUpTv.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.gray_50
                )
            )
        }
        // The count is written in both states, formatted from txtCnt by BFUtils.getNumberComma.
        holder.binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(txtCnt)
    }
}
