package com.sybenex.android.buff.core.ui.adapter

import android.view.MotionEvent
import android.view.View
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable and shared with whoever builds this listener, so values kept in them
 * outlive each event. The result tells Android whether the touch was consumed.
 */
class RatingBarTouchListener(
        private val firstFloat: Ref.FloatRef,
        private val secondFloat: Ref.FloatRef,
        private val binding: LayoutRatingBarBinding,
        private val index : Int,
        private val firstValue: Float,
        private val secondValue: Float,
        private val intRef: Ref.IntRef
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent):Boolean  = ViewerBottomHorizontalViewHolderRatingDialogListener.ratingBarTouch(firstFloat, secondFloat, binding, index, firstValue, secondValue, intRef, v, event)
}
