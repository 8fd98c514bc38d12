/*
 * Drives the rating dialog of the viewer's bottom holder. onInit waits for the dialog's stub to
 * inflate, then attaches touch listeners to the rating bar and its layout that turn horizontal
 * drags into half-star steps. Each step also writes a 1 to 10 score into the shared
 * ratingScoreInt. OK sends that score through the holder and, once the holder calls back, lights
 * the star and shows the score in blue. Cancel turns the star off and shows the episode's average
 * score again in gray.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 작품 평점 등록 다이얼로그 리스너
 */
class ViewerBottomHorizontalViewHolderRatingDialogListener(
    private val ratingScoreInt: Ref.IntRef,
    private val holder: ViewerBottomHorizontalViewHolder,
    private val context: Context
) :
    BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.dialogStub?.apply {
            // Registered before the inflate() call at the end of onInit, so the listener is
            // already in place when the stub inflates and the binding exists.
            setOnInflateListener { _, _ ->
                (binding as? LayoutRatingBarBinding)?.apply {
                    // Shared by both touch listeners, so a drag is tracked with the same anchor
                    // and rating whichever of the two views receives it.
                    val startX = Ref.FloatRef()
                    val rating = Ref.FloatRef()
                    // Both listeners pass the same settings: a 40 px step threshold, steps of 0.5
                    // star and a maximum of 5.0 stars.
                    ratingBar?.setOnTouchListener { view, motionEvent ->
                        ratingBarTouch(
                            startX,
                            rating,
                            this,
                            40,
                            0.5f,
                            5.0f,
                            ratingScoreInt,
                            view,
                            motionEvent
                        )
                    }
                    ratingBarLayout?.setOnTouchListener { view, motionEvent ->
                        ratingLayoutTouch(
                            startX,
                            rating,
                            this,
                            40,
                            0.5f,
                            5.0f,
                            ratingScoreInt,
                            view,
                            motionEvent
                        )
                    }
                }
            }
        }
        defaultDialog.dialogStub?.viewStub?.inflate()
    }

    companion object {
        private fun getRatingFormat(ratingScoreInt: Ref.IntRef, value: Float): Int {
            // Maps a 0 to 5 star value to a 1 to 10 integer by doubling and truncating: 3.5 gives
            // 7, and 0.25 falls in this branch and gives 1. The result is stored in
            // ratingScoreInt, which onClickOk sends, so the score sent is the last one shown.
            return if (value < 0.5f) {
                ratingScoreInt.element = 1
                ratingScoreInt.element
            } else {
                ratingScoreInt.element = (value * 2).toInt()
                ratingScoreInt.element
            }
        }

        private fun setRating(
            binding: LayoutRatingBarBinding?,
            ratingScoreInt: Ref.IntRef,
            value: Float
        ) {
            binding?.apply {
                // The bar and the score text are updated together, so the number always matches
                // the stars.
                ratingBar.rating = value
                ratingScoreTv.text =
                    getRatingFormat(ratingScoreInt, value).toString()
            }
        }

        // 좌우 드래그 거리가 touchThreshold를 넘을 때마다 평점을 ratingStep 단위로 조절
        private fun touchEvent(
            startX: Ref.FloatRef,
            rating: Ref.FloatRef,
            binding: LayoutRatingBarBinding?,
            touchThreshold: Int,
            ratingStep: Float,
            maxRating: Float,
            ratingScoreInt: Ref.IntRef,
            motionEvent: MotionEvent
        ) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A drag starts by recording the raw X position as its anchor and the bar's
                    // current rating; the rating is 0 if there is no binding or bar.
                    startX.element = motionEvent.rawX
                    rating.element = binding?.ratingBar?.rating ?: 0f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The anchor and working rating are cleared; the next ACTION_DOWN sets them
                    // again from the bar.
                    startX.element = 0f
                    rating.element = 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: down at x=100 with rating 3.0, then a move to x=145 gives a range
                    // of 45, which is over 40 and to the right. The rating becomes 3.5, the score
                    // 7, and the anchor moves to 145. A move event changes the rating by at most
                    // one step, however far the finger has gone.
                    val touchRange = abs(startX.element - motionEvent.rawX)
                    if (startX.element < motionEvent.rawX && touchRange > touchThreshold) {
                        rating.element += ratingStep
                        // Clamped so that dragging right past 5 stars keeps the rating at 5.0, a
                        // score of 10.
                        if (rating.element >= maxRating) {
                            rating.element = maxRating
                        }
                        startX.element = motionEvent.rawX
                        setRating(binding, ratingScoreInt, rating.element)
                    } else if (startX.element > motionEvent.rawX && touchRange > touchThreshold) {
                        rating.element -= ratingStep
                        // The floor is one step (0.5 star, score 1), so a drag to the left can
                        // never bring the rating to zero.
                        if (rating.element < ratingStep) {
                            rating.element = ratingStep
                        }
                        startX.element = motionEvent.rawX
                        setRating(binding, ratingScoreInt, rating.element)
                    }
                }
            }
        }

        internal fun ratingBarTouch(
            startX: Ref.FloatRef,
            rating: Ref.FloatRef,
            binding: LayoutRatingBarBinding,
            touchThreshold: Int,
            ratingStep: Float,
            maxRating: Float,
            ratingScoreInt: Ref.IntRef,
            v: View?,
            motionEvent: MotionEvent
        ): Boolean {
            touchEvent(
                startX,
                rating,
                binding,
                touchThreshold,
                ratingStep,
                maxRating,
                ratingScoreInt,
                motionEvent
            )
            // Returning true consumes every touch event, so the rating bar's own touch handling
            // never changes the rating; only the drag logic does.
            return true
        }

        private fun ratingLayoutTouch(
            startX: Ref.FloatRef,
            rating: Ref.FloatRef,
            binding: LayoutRatingBarBinding,
            touchThreshold: Int,
            ratingStep: Float,
            maxRating: Float,
            ratingScoreInt: Ref.IntRef,
            v: View?,
            motionEvent: MotionEvent
        ): Boolean {
            touchEvent(
                startX,
                rating,
                binding,
                touchThreshold,
                ratingStep,
                maxRating,
                ratingScoreInt,
                motionEvent
            )
            // As in ratingBarTouch, the event is consumed, so the layout's drags are handled here
            // only.
            return true
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // If the user never dragged, the score sent is whatever ratingScoreInt held when this
        // listener was built.
        holder.setSeriesRatingScoreEvent(
            holder.seriesIdx,
            holder.currentEpisodeIdx,
            ratingScoreInt.element
        ) {
            // The star, colour and text change only inside the holder's callback, using the value
            // passed back rather than the local score.
            holder.binding.viewerRatingScoreIv.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_icon_viewer_evaluation_star_on
                )
            )
            holder.binding.viewerRatingScoreTv.setTextColor(
                ContextCompat.getColor(
                    context, R.color.blue_400
                )
            )
            holder.binding.viewerRatingScoreTv.text = it.toString()
        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        holder.binding.viewerRatingScoreIv.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_icon_viewer_evaluation_star_off
            )
        )
        holder.binding.viewerRatingScoreTv.setTextColor(
            ContextCompat.getColor(
                context, R.color.gray_50
            )
        )
        // Shows the episode's average score again, or the text 10.0 when no average is available.
        holder.binding.viewerRatingScoreTv.text =
            holder.contents?.episode?.episodeAvgScore?.toString() ?: 10.0.toString()
        return super.onClickCancel(dialog, which)
    }

}
