/*
 * Applies a heart state to a bottom-layout view holder. True shows the heart-on icon with pink
 * text, and false shows the heart-off icon with gray text. It only changes these two views; it
 * sends no logs and keeps no state.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

internal class BottomLayoutHeartListener ( private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
                                           private val context: Context
) : (Boolean) -> Unit{
    /**
     * Both branches set the icon and the text color, so calling again with the other value fully
     * replaces the previous look.
     */
    override fun invoke(isHeart: Boolean) {
        // 하트
        if (isHeart) {
            holder.binding.viewerHeartIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_icon_viewer_evaluation_heart_on
                )
            )
            holder.binding.viewerHeartTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.pink_400
                )
            )
        } else {
            holder.binding.viewerHeartIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_icon_viewer_evaluation_heart_off
                )
            )
            holder.binding.viewerHeartTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_50
                )
            )
        }
    }
}
