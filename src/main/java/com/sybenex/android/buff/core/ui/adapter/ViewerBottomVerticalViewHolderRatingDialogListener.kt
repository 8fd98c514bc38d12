/*
 * Drives the viewer's rating dialog. Once the dialog stub inflates, horizontal drags on the rating
 * bar or its layout move the rating in half-star steps, and the whole-number score is kept in the
 * shared ratingScoreInt. Confirming sends that score for the holder's series and episode and marks
 * the star as rated. Cancelling restores the unrated look and the episode average.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.abs

class ViewerBottomVerticalViewHolderRatingDialogListener(
    private val ratingScoreInt: IntRef,
    private val holder: ViewerBottomVerticalViewHolder,
    private val context: Context
) : BFAlertDialogUtils.OnBFDialogListener {
    // Converts the star rating (half-star steps) into a whole-number score, at least 1
    private fun getRatingFormat(ratingScoreInt: IntRef, rating: Float): Int {
        // For example, 0.4 gives 1, 3.5 gives 7 and 5.0 gives 10. The result is also stored in the
        // IntRef, so onClickOk reads the same score.
        return if (rating < 0.5f) {
            ratingScoreInt.element = 1
            ratingScoreInt.element
        } else {
            ratingScoreInt.element = (rating * 2).toInt()
            ratingScoreInt.element
        }
    }

    private fun setRating(binding: LayoutRatingBarBinding?, ratingScoreInt: IntRef, rating: Float) {
        binding?.ratingBar?.rating = rating
        binding?.ratingScoreTv?.text = getRatingFormat(ratingScoreInt, rating).toString()
    }


    private fun touchEvent(
        startX: FloatRef,
        rating: FloatRef,
        binding: LayoutRatingBarBinding?,
        minDistance: Int,
        minStep: Float,
        maxRating: Float,
        ratingScoreInt: IntRef,
        event: MotionEvent
    ) {
        // startX and rating hold the drag state and are shared by both touch targets. DOWN seeds
        // the rating from the bar, while UP and CANCEL clear the state.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.rawX
                rating.element = binding?.ratingBar?.rating ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = abs(startX.element - event.rawX)
                when {
                    // A step needs a move of more than minDistance pixels since the last step, and
                    // resetting startX allows at most one half-star change per move event.
                    startX.element < event.rawX && moveX > minDistance -> {
                        rating.element += minStep
                        if (rating.element >= maxRating) rating.element = maxRating

                        startX.element = event.rawX
                        setRating(binding, ratingScoreInt, rating.element)
                    }
                    startX.element > event.rawX && moveX > minDistance -> {
                        rating.element -= minStep
                        // The lower bound is minStep, not zero, so the rating never drops below
                        // half a star, which scores as 1.
                        if (rating.element < minStep) rating.element = minStep

                        startX.element =event.rawX
                        setRating(binding, ratingScoreInt, rating.element)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                startX.element = 0f
                rating.element = 0f
            }
            MotionEvent.ACTION_CANCEL -> {
                startX.element = 0f
                rating.element = 0f
            }
        }
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // The listener must be attached before the inflate() call below, or the touch handlers are
        // never installed.
        defaultDialog.dialogStub?.let { dialogStub ->
            dialogStub.setOnInflateListener { _, _ ->
                val binding = dialogStub.binding as? LayoutRatingBarBinding
                val startX = FloatRef()
                val rating = FloatRef()
                // Returning true consumes the event, so the RatingBar's own touch handling is
                // skipped.
                binding?.ratingBar?.setOnTouchListener { _, event ->
                    touchEvent(startX, rating, binding, 40, 0.5f, 5.0f, ratingScoreInt,event)
                    return@setOnTouchListener true
                }
                binding?.ratingBarLayout?.setOnTouchListener { _, event ->
                    touchEvent(startX, rating, binding, 40, 0.5f, 5.0f, ratingScoreInt,event)
                    return@setOnTouchListener true
                }
            }
        }
        defaultDialog.dialogStub?.viewStub?.inflate()
    }

    /**
     * Sends whatever score the last drag left in ratingScoreInt. The callback shows the returned
     * score in blue with the filled star, and super.onClickOk runs once the request call returns.
     */
    override fun onClickOk(dialog: DialogInterface, which: Int) =
        holder.setSeriesRatingScoreEvent(holder.seriesIdx, holder.currentEpisodeIdx, ratingScoreInt.element) { ratingScore: Double ->
            holder.binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_on))
            holder.binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.blue_400))

            holder.binding.viewerRatingScoreTv.text = ratingScore.toString()
        }.let {
            super.onClickOk(dialog, which)
        }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        holder.binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_viewer_evaluation_star_off))
        holder.binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context, R.color.gray_50))

        holder.binding.viewerRatingScoreTv.text = holder.contents?.episode?.episodeAvgScore.toString()
        return super.onClickCancel(dialog, which)
    }

}
