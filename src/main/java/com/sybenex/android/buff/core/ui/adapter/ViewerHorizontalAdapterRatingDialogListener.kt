/*
 * Turns horizontal drags on a rating bar inside a dialog into half-star steps, then either submits
 * or discards the resulting score. onInit registers an inflate listener on the dialog's stub and
 * then inflates it, and that listener attaches the same drag handling to the bar and to its
 * surrounding layout. The drag handling writes the score into ratingScoreInt. onClickOk sends that
 * score through the adapter, and onClickCancel puts the holder's star icon, colour and average
 * score back.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * ratingScoreInt is a mutable box, so the score that the touch handlers write into it is the same
 * value that onClickOk later sends.
 */
class ViewerHorizontalAdapterRatingDialogListener (
    private val ratingScoreInt: Ref.IntRef,
    private val adapter: ViewerHorizontalAdapter,
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder,
    private val context: Context) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        val dialogStub = defaultDialog.dialogStub
        // The listener must be registered before the inflate() call at the end of onInit, because
        // a ViewStub only calls it during inflation; without it, no touch handling would be
        // attached.
        dialogStub?.setOnInflateListener { stub: ViewStub?, inflated: View? ->
            val binding = dialogStub.binding
            // If the stub's binding is not a LayoutRatingBarBinding, this is null and the safe
            // calls below skip all wiring without any error.
            val layoutRatingBarBinding =
                if (binding is LayoutRatingBarBinding) binding else {
                    null
                }

            // These two boxes are made once per inflation and shared by both touch listeners, so a
            // drag's start position and its running rating live here between events.
            val startX = Ref.FloatRef()
            val rating = Ref.FloatRef()

            // ratingTouch always returns true, so the bar's own touch handling never runs, and the
            // rating changes only through drag steps.
            layoutRatingBarBinding?.ratingBar?.setOnTouchListener { view, motionEvent ->
                ratingTouch(
                    startX,
                    rating,
                    layoutRatingBarBinding,
                    threshold = 40,
                    step = 0.5f,
                    maxRating = 5f,
                    ratingScoreInt,
                    view,
                    motionEvent
                )
            }
            layoutRatingBarBinding?.ratingBarLayout?.setOnTouchListener { view, motionEvent ->
                ratingLayoutTouch(
                    startX,
                    rating,
                    layoutRatingBarBinding,
                    threshold = 40,
                    step = 0.5f,
                    maxRating = 5f,
                    ratingScoreInt,
                    view,
                    motionEvent
                )
            }
        }
        defaultDialog.dialogStub?.viewStub?.inflate()
    }

    // The score is twice the star rating, with a minimum of 1.
    private fun getRatingFormat(ratingScoreInt: Ref.IntRef, rating: Float): Int {
        // For example, a rating of 0 gives a score of 1, 2.5 gives 5 and 5 gives 10.
        return if (rating < 0.5) {
            ratingScoreInt.element = 1
            ratingScoreInt.element
        } else {
            // toInt truncates, so a rating of 1.7 would give 3.
            ratingScoreInt.element = (rating * 2).toInt()
            ratingScoreInt.element
        }
    }

    private fun applyRating(binding: LayoutRatingBarBinding?, ratingScoreInt: Ref.IntRef, rating: Float) {
        binding?.ratingBar?.rating = rating
        binding?.ratingScoreTv?.text = getRatingFormat(ratingScoreInt, rating).toString()
    }

    // A horizontal drag beyond the threshold moves the rating one step up or down, clamped to [step, maxRating].
    private fun touchEvent(
        startX: Ref.FloatRef,
        rating: Ref.FloatRef,
        binding: LayoutRatingBarBinding?,
        threshold: Int,
        step: Float,
        maxRating: Float,
        ratingScoreInt: Ref.IntRef,
        event: MotionEvent
    ) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.rawX
                // The drag continues from the rating currently shown on the bar, or from 0 if
                // there is no bar.
                rating.element = binding?.ratingBar?.rating ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val diff = abs(startX.element - event.rawX)

                // The threshold is 40 px. Pressing at rawX 100 and moving to 150 gives a diff of
                // 50, which adds 0.5 and moves startX to 150. Each further move of more than 40 px
                // then adds another step, but a single jump of 200 px still adds only one step.
                if (startX.element < event.rawX && diff > threshold) {
                    rating.element += step
                    if (rating.element >= maxRating) {
                        rating.element = maxRating
                    }
                    startX.element = event.rawX
                    applyRating(binding, ratingScoreInt, rating.element)
                }
                else if (startX.element > event.rawX && diff > threshold) {
                    rating.element -= step
                    // Dragging left stops at one step (half a star), so dragging can never bring
                    // the bar back to zero.
                    if (rating.element < step) {
                        rating.element = step
                    }
                    startX.element = event.rawX
                    applyRating(binding, ratingScoreInt, rating.element)
                }
            }
            // Both boxes are cleared here, so the next gesture needs its ACTION_DOWN to reload
            // startX and the rating.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                startX.element = 0f
                rating.element = 0f
            }
        }
    }

    private fun ratingTouch(
        startX: Ref.FloatRef,
        rating: Ref.FloatRef,
        binding: LayoutRatingBarBinding?,
        threshold: Int,
        step: Float,
        maxRating: Float,
        ratingScoreInt: Ref.IntRef,
        view: View,
        event: MotionEvent
    ) : Boolean {
        touchEvent(startX, rating, binding, threshold, step, maxRating, ratingScoreInt, event)
        return true
    }

    private fun ratingLayoutTouch(
        startX: Ref.FloatRef,
        rating: Ref.FloatRef,
        binding: LayoutRatingBarBinding?,
        threshold: Int,
        step: Float,
        maxRating: Float,
        ratingScoreInt: Ref.IntRef,
        view: View,
        event: MotionEvent
    ) : Boolean {
        touchEvent(startX, rating, binding, threshold, step, maxRating, ratingScoreInt, event)
        return true
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

        // Sends the series, the current episode and the last score written into ratingScoreInt; if
        // the user never dragged, this is whatever value the box held before the dialog opened.
        adapter.setSeriesRatingScoreEvent.invoke(
            adapter.seriesIdx,
            adapter.currentEpisodeIdx,
            ratingScoreInt.element,
            RatingOkCallback(holder, context)

        )

        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        holder.binding.viewerRatingScoreIv.setImageDrawable(ContextCompat.getDrawable(context,
            R.drawable.ic_icon_viewer_evaluation_star_off))
        holder.binding.viewerRatingScoreTv.setTextColor(ContextCompat.getColor(context,
            R.color.gray_50))

        // adapter.contents and its episode must both be non-null here, since !! throws otherwise.
        holder.binding.viewerRatingScoreTv.text = adapter.contents!!.episode!!.episodeAvgScore.toString()

        return super.onClickCancel(dialog, which)
    }
}
