/*
 * Waits 200 ms, then checks whether the vertical seek bar is still being dragged. If so, it clears
 * the scrolling flag and reloads the vertical viewer fragment's adapter data.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log

import kotlinx.coroutines.delay

class VerticalSeekBarProgressTask(private val activity: ViewerActivity) {
    suspend fun run() {
        Log.d("ViewerActivity", "onProgressChanged : GlobalScope")

        delay(200)
        if (activity.viewerViewModel.isVerticalSeekBarDrag) {
            Log.d(
                "ViewerActivity",
                "onProgressChanged : GlobalScope isVerticalSeekBarDrag"
            )

            // The flag change and adapter reload run on the UI thread, because the coroutine may
            // resume on another thread.
            activity.runOnUiThread {
                activity.viewerViewModel.isRecyclerViewScrolling = false
                activity.verticalViewerFragment?.reloadAdapterData()
            }
        }
    }
}
