/*
 * Shows a submitted score on the holder's rating views, switching the star to its on drawable and
 * recoloring the text before setting it.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

internal class RatingOkCallback(
        private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder,
        private val context: Context
): Function1<Double,kotlin.Unit> {
    
    override fun invoke(score: Double){
        holder.binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_on))
        holder.binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))
        // Double.toString keeps the decimal, so 4.0 displays as "4.0".
        holder.binding.viewerRatingScoreTv.text = score.toString()
    }
}
