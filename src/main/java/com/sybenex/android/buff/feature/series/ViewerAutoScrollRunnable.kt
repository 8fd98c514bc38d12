/*
 * Each run scrolls the viewer's list down by 1500 pixels with a linear interpolator, lasting
 * period milliseconds. It does nothing when the list is null. Any Throwable from the scroll is
 * printed rather than thrown.
 */
package com.sybenex.android.buff.feature.series

import android.view.animation.LinearInterpolator

import java.util.TimerTask

internal class ViewerAutoScrollRunnable(
    private val task: TimerTask,
    private val activity: ViewerActivity
) : Runnable {
    override fun run() {
        if (activity.recyclerView == null) {
            return
        }
        try {
            activity.recyclerView?.smoothScrollBy(0, 1500, LinearInterpolator(), activity.period.toInt())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
