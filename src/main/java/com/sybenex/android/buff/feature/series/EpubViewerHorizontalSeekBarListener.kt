/*
 * Moves the EPUB view pager to the page chosen on a horizontal seek bar. Progress changes trigger
 * the move; the touch start and stop callbacks only log the bar's current progress. The pager is
 * reached through the activity's view model on every change, so the listener holds no page state
 * of its own.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import android.widget.SeekBar

class EpubViewerHorizontalSeekBarListener(
    private val bar: SeekBar,
    private val activity: EpubViewerActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(TAG, "initHorizontalSeekBar onProgressChanged : progress = $progress / fromUser = $fromUser")
        // Progress changes set from code rather than by touch leave the pager alone.
        if (fromUser) {
            setHorizontalViewPageImage()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG, "initHorizontalSeekBar onStartTrackingTouch : progress = ${bar.progress}")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG, "initHorizontalSeekBar onStopTrackingTouch : progress = ${bar.progress}")
    }

    /**
     * seekBar Horizontal Move
     */
    fun setHorizontalViewPageImage() {
        // The bar's progress is used as the page index and the jump is not animated; if the pager
        // is null, nothing happens.
        activity.epubViewerViewModel.epubViewPager?.setCurrentItem(bar.progress, false)
    }

    companion object {
        private const val TAG = "EpubViewerActivity"
    }
}
