/*
 * Callback that draws the heart rating control from a boolean state. True shows the filled icon
 * with pink text, and false shows the empty icon with gray text.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R

class HeartStateCallback(
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder,
    private val context: Context
) : (Boolean) -> Unit {
    /**
     * Both branches set the icon and the text color, so a repeated call with the same value just
     * redraws the same state.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            holder.binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.ic_icon_viewer_evaluation_heart_on))
            holder.binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context,
                R.color.pink_400))
        } else {
            holder.binding.viewerHeartIv.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.ic_icon_viewer_evaluation_heart_off))
            holder.binding.viewerHeartTv.setTextColor(ContextCompat.getColor(context,
                R.color.gray_50))
        }
    }
}
