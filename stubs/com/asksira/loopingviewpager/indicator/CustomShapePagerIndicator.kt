// Stand-in for com.asksira.loopingviewpager.indicator (not served by any registry here): a row of
// "unselected" views with one "highlighter" view sliding over it to follow the pager. The views
// come from the caller's delegates. Written from this app's callers.
package com.asksira.loopingviewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class CustomShapePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var highlighterViewDelegate: ((ViewGroup) -> View)? = null
    private var unselectedViewDelegate: ((ViewGroup) -> View)? = null
    private val unselectedContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
    private var highlighter: View? = null
    private var position = 0
    private var offset = 0f

    /** Gap between two unselected views, in pixels. */
    var indicatorSpacing = (4 * resources.displayMetrics.density).toInt()

    init {
        addView(unselectedContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setHighlighterViewDelegate(delegate: (ViewGroup) -> View) {
        highlighterViewDelegate = delegate
    }

    fun setUnselectedViewDelegate(delegate: (ViewGroup) -> View) {
        unselectedViewDelegate = delegate
    }

    fun updateIndicatorCounts(count: Int) {
        unselectedContainer.removeAllViews()
        highlighter?.let { removeView(it) }
        highlighter = null
        val unselected = unselectedViewDelegate ?: return
        for (i in 0 until count) {
            unselectedContainer.addView(unselected(unselectedContainer))
            if (i > 0) {
                // Set on the params the row holds, which may be a copy of the caller's.
                (unselectedContainer.getChildAt(i).layoutParams as? MarginLayoutParams)?.marginStart = indicatorSpacing
            }
        }
        highlighter = highlighterViewDelegate?.invoke(this)?.also { addView(it) }
        position = 0
        offset = 0f
        requestLayout()
    }

    /** Moves the highlighter from the view at [position] toward the next one by [positionOffset]. */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.offset = positionOffset
        placeHighlighter()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        placeHighlighter()
    }

    private fun placeHighlighter() {
        val view = highlighter ?: return
        val count = unselectedContainer.childCount
        if (count == 0) return
        val from = unselectedContainer.getChildAt(position.coerceIn(0, count - 1))
        // Past the last view the next page is the first one again.
        val to = unselectedContainer.getChildAt((position + 1) % count)
        val base = unselectedContainer.left
        val fromX = base + from.left + (from.width - view.width) / 2f
        val toX = base + to.left + (to.width - view.width) / 2f
        view.translationX = fromX + (toX - fromX) * offset - view.left
        view.translationY = unselectedContainer.top + (from.height - view.height) / 2f - view.top
    }
}
