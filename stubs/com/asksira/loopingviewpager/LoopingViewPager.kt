// Stand-in for com.asksira.loopingviewpager (not served by any registry here): a ViewPager that
// loops through a LoopingPagerAdapter's pages, scrolls itself on a timer and reports the list
// position and scroll offset to an indicator. Written from this app's callers.
package com.asksira.loopingviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class LoopingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isAutoScroll = true
    /** Milliseconds between two automatic page turns. */
    var interval = 5000L

    private var isPaused = false
    private var isAttached = false
    private var indicatorProgress: ((Int, Float) -> Unit)? = null
    private var scrollState = SCROLL_STATE_IDLE
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = Runnable { turnPage() }

    /** Number of real pages, for the indicator. */
    val indicatorCount: Int
        get() = (adapter as? LoopingPagerAdapter<*>)?.listCount ?: (adapter?.count ?: 0)

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicatorProgress?.invoke(listPosition(position), positionOffset)
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromCopy()
                    scheduleNext()
                } else if (state == SCROLL_STATE_DRAGGING) {
                    // A finger on the pager holds the timer until the page settles.
                    autoScrollHandler.removeCallbacks(autoScrollRunnable)
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val looping = adapter as? LoopingPagerAdapter<*>
        if (looping != null && looping.loops) {
            // Page 0 is the copy of the last item, so the first item sits at page 1.
            setCurrentItem(1, false)
        }
        scheduleNext()
    }

    fun setOnIndicatorProgress(callback: (indicatorPosition: Int, progress: Float) -> Unit) {
        indicatorProgress = callback
    }

    fun resumeAutoScroll() {
        isPaused = false
        scheduleNext()
    }

    fun pauseAutoScroll() {
        isPaused = true
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        scheduleNext()
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    private fun listPosition(position: Int): Int =
        (adapter as? LoopingPagerAdapter<*>)?.getListPosition(position) ?: position

    /** Leaves a copy page at either end for the real page it shows, without animation. */
    private fun jumpFromCopy() {
        val looping = adapter as? LoopingPagerAdapter<*> ?: return
        if (!looping.loops) return
        when (currentItem) {
            0 -> setCurrentItem(looping.count - 2, false)
            looping.count - 1 -> setCurrentItem(1, false)
        }
    }

    private fun scheduleNext() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        if (isAutoScroll && !isPaused && isAttached && (adapter?.count ?: 0) > 1) {
            autoScrollHandler.postDelayed(autoScrollRunnable, interval)
        }
    }

    private fun turnPage() {
        val count = adapter?.count ?: return
        if (count < 2) return
        if (scrollState != SCROLL_STATE_IDLE) {
            // A page still moving (a drag or a slow settle) gets the next turn one interval later.
            scheduleNext()
            return
        }
        val looping = adapter as? LoopingPagerAdapter<*>
        if (looping != null && looping.loops) {
            setCurrentItem(currentItem + 1, true)
        } else {
            // Without copies at the ends, the last page goes back to the first one.
            setCurrentItem((currentItem + 1) % count, currentItem + 1 < count)
        }
        scheduleNext()
    }
}
