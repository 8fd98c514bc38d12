/*
 * Switches the rating row of a viewer bottom holder to its rated look once a score is confirmed: a
 * lit star icon, blue_400 text and the score as text.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

internal class RatingOkListener(
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
    private val context: Context,
) : (Double) -> Unit {
    override fun invoke(score: Double) {
        holder.binding.viewerRatingScoreIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_viewer_evaluation_star_on
            )
        )
        holder.binding.viewerRatingScoreTv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.blue_400
            )
        )
        // Double.toString keeps the decimal, so 4.0 shows as "4.0" and 4.5 as "4.5".
        holder.binding.viewerRatingScoreTv.text = score.toString()
    }
}
