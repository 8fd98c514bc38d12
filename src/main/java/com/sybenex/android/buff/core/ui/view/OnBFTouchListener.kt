package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener for viewer pages: a single tap (not a drag or fling) calls onSingleTap.
 */
abstract class OnBFTouchListener(context: Context) : View.OnTouchListener {

    private val gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }
    })

    open fun onSingleTap() {}

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return event?.let { gesture.onTouchEvent(it) } ?: false
    }
}
