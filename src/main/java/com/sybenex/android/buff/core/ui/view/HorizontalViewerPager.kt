package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The horizontal viewer's pager. Its pages zoom with two fingers; ViewPager throws
 * IllegalArgumentException ("pointerIndex out of range") when a pointer of such a gesture goes up
 * while it tracks a drag, so that event is dropped instead of crashing the viewer.
 */
class HorizontalViewerPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
