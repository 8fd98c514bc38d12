/*
 * Slows programmatic smooth scrolling and turns off predictive item animations for a
 * LinearLayoutManager. smoothScrollToPosition builds a LinearSmoothScroller that asks this manager
 * for the scroll direction and stretches its time per pixel by a fixed factor. It then hands the
 * scroller to startSmoothScroll.
 */
package com.sybenex.android.buff.core.ui.viewer.lm

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class ViewerLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    // Multiplier applied to the smooth scroller's time per pixel (higher is slower)
    private val factor = 4.0f

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass that predictive animations
     * would need for this manager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@ViewerLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            // The base speed is in milliseconds per pixel, so multiplying by 4 makes the scroll
            // four times slower. For example, a base of 0.1 ms per pixel becomes 0.4 ms, and a
            // 1000 px run takes about 400 ms instead of 100 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return super.calculateSpeedPerPixel(displayMetrics) * factor
            }
        }
        // The target has to be set before starting, because the scroller uses it to find the
        // target view and to ask for the scroll vector.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
