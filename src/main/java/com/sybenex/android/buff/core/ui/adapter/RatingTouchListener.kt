/*
 * Forwards one star's touches, along with its index, its value range and the rating, score and
 * count boxes, to ViewerBottomHorizontalViewHolderRatingDialogListener.ratingBarTouch.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.MotionEvent
import android.view.View
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding
import kotlin.jvm.internal.Ref

internal class RatingTouchListener(
    private val ratingRef: Ref.FloatRef,
    private val scoreRef: Ref.FloatRef,
    private val binding: LayoutRatingBarBinding,
    private val starIndex: Int,
    private val minValue: Float,
    private val maxValue: Float,
    private val countRef: Ref.IntRef,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Listeners given the same Ref objects share each other's updates, and the returned
        // Boolean tells Android whether the touch was consumed.
        return ViewerBottomHorizontalViewHolderRatingDialogListener.ratingBarTouch(
            ratingRef,
            scoreRef,
            binding,
            starIndex,
            minValue,
            maxValue,
            countRef,
            view,
            event
        )
    }
}
