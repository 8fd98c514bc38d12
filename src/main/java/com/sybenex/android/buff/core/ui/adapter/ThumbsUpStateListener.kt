/*
 * Reflects a thumbs-up toggle on the holder's binding. Each call repaints the icon and text color
 * for the given state and shows the count.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils

internal class ThumbsUpStateListener(private val holder: ViewerBottomHorizontalViewHolder, private val context: Context) : (Boolean, Int) -> Unit {
    override fun invoke(isOn: Boolean, count: Int) {
        if (isOn) {
            holder.binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_on))
            holder.binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))
            // A log event is sent only when the state is on, keyed by series and episode index,
            // for example series 12 and episode 3 give "12_3".
            BFMapLog.sendMapLog(context, "좋아요", "뷰어", "${holder.seriesIdx}_${holder.currentEpisodeIdx}")
        }
        else {
            holder.binding.viewerThumbsUpIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_thumbsup_off))
            holder.binding.viewerThumbsUpTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        }

        // The count is set in both branches, so turning the state off still updates the number,
        // formatted with comma grouping.
        holder.binding.viewerThumbsUpTv.text = BFUtils.getNumberComma(count)
    }

}
