/*
 * Performs one auto-scroll step of the EPUB viewer each time it runs. It reads the list and the
 * period from the activity's view model at run time, so later changes to either are picked up, and
 * it does nothing while no list is set.
 */
package com.sybenex.android.buff.feature.series

import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.TimerTask

internal class EpubViewerAutoScrollRunnable(
    private val scheduleTask: TimerTask,
    private val activity: EpubViewerActivity,
) : Runnable {

    override fun run() {
        if (activity.epubViewerViewModel.epubRecyclerView != null) {
            try {
                val epubRecyclerView: RecyclerView? = activity.epubViewerViewModel.epubRecyclerView
                // Each run scrolls 1500 px down at constant speed over period milliseconds, so a
                // longer period gives slower scrolling.
                epubRecyclerView?.smoothScrollBy(
                    0,
                    1500,
                    LinearInterpolator(),
                    activity.epubViewerViewModel.period.toInt()
                )
            } catch (e: Throwable) {
                // An exception thrown while scrolling is printed and dropped, so it does not
                // propagate out of run().
                e.printStackTrace()
            }
        }
    }
}
