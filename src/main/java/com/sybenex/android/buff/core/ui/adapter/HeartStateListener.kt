/*
 * Repaints the heart icon and its label on the holder's binding to match an on or off state. The
 * holder and context are fixed at construction, and each call with a Boolean updates both views
 * together.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

internal class HeartStateListener(private val holder: ViewerBottomHorizontalViewHolder, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        // True shows the on drawable with pink text; false shows the off drawable with gray text.
        if (isOn) {
            holder.binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_on))
            holder.binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.pink_400))
        }
        else {
            holder.binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_heart_off))
            holder.binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        }
    }
}
