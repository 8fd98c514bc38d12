package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list placed inside a pager or another scrolling parent that scrolls the other way. While a
 * drag goes along the list's own direction and the list can still scroll that way, the parent is
 * kept from taking the gesture; a drag across it is left to the parent.
 */
class BFNestedScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val vertical = layoutManager?.canScrollVertically() ?: true
                    val alongList = if (vertical) abs(dy) > abs(dx) else abs(dx) > abs(dy)
                    // Scrolling towards the content means the opposite sign of the finger's move.
                    val canScroll = if (vertical) canScrollVertically(if (dy > 0) -1 else 1)
                    else canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(alongList && canScroll)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
