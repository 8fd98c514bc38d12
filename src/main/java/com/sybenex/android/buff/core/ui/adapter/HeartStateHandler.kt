/*
 * Implements a (Boolean) -> Unit callback that restyles the heart control of a
 * ViewerBottomVerticalViewHolder. True shows the "on" icon with pink text and false shows the
 * "off" icon with gray text, which is the same styling the holder applies after a pin result.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

class HeartStateHandler(
    private val holder: ViewerBottomVerticalViewHolder,
    private val appContext: Context
) : (Boolean) -> Unit {

    /**
     * Reaches the views only through holder.binding and resolves resources from appContext; it
     * changes the label's colour but never its text.
     */
    override fun invoke(isPushedState: Boolean) {
        if (isPushedState) {
            holder.binding.viewerHeartIv.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_icon_viewer_evaluation_heart_on)
            )
            holder.binding.viewerHeartTv.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.pink_400
                )
            )
        } else {
            holder.binding.viewerHeartIv.setImageDrawable(
                ContextCompat.getDrawable(appContext, R.drawable.ic_icon_viewer_evaluation_heart_off)
            )
            holder.binding.viewerHeartTv.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.gray_50
                )
            )
        }
    }
}
