/*
 * Scrolls the viewer's RecyclerView to the percentage chosen on the vertical seek bar and updates
 * the percent label. It also shows or hides the auto-scroll speed panel and records the first
 * visible item as the storage position. Scrolling happens only while the list is idle, and a true
 * isScrollingTopOrBottom suppresses one such update.
 */
package com.sybenex.android.buff.activity

import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager

class ViewerVerticalSeekBarListener(private val viewerActivity: ViewerActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val scrollY = viewerActivity.recyclerView?.computeVerticalScrollOffset() ?: 0
        val scrollHeight = viewerActivity.recyclerView?.computeVerticalScrollExtent() ?: 0
        val scrollRange = viewerActivity.recyclerView?.computeVerticalScrollRange() ?: 0
        // The division runs first: a range of 5000, an extent of 1000, progress 50 and an offset
        // of 1500 give 4000 / 100 * 50 - 1500 = 500 pixels.
        val range = (scrollRange - scrollHeight) / 100 * progress - scrollY
        if (viewerActivity.recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!viewerActivity.isScrollingTopOrBottom) {
                // At 100 the full range is scrolled, so the list reaches its end despite the
                // truncation above.
                if (progress == 100) {
                    viewerActivity.recyclerView?.scrollBy(0, scrollRange)
                } else {
                    viewerActivity.recyclerView?.scrollBy(0, range)
                }

                viewerActivity.viewerTextView?.text = if (progress <= 0) "1%" else "$progress%"
            } else {
                // The flag skips this one update and is then cleared.
                viewerActivity.isScrollingTopOrBottom = false
            }
        }

        if (viewerActivity.useAutoScrollOn && fromUser) {
            // Near the bottom, at 99 or 100, the speed panel is hidden, and only moves made by the
            // user toggle it.
            if (progress != 99 && progress != 100) {
                viewerActivity.showAutoScrollSpeedLayout()
            } else {
                viewerActivity.hideAutoScrollSpeedLayout()
            }
        }

        viewerActivity.recyclerView?.also {
            // With no visible item, fall back to the stored position of the episode
            if ((it.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition() == -1) {
                // A missing database or record gives 0.
                val episodeInfo = viewerActivity.db?.episodeReadDao()?.getEpisodeInfo(viewerActivity.seriesIdx, viewerActivity.currentEpisodeIdx)
                viewerActivity.storagePosition = episodeInfo?.storagePosition ?: 0
            } else {
                val layoutManager = it.layoutManager as ViewerLinearLayoutManager
                viewerActivity.storagePosition = layoutManager.findFirstVisibleItemPosition()
            }
        }
    }
    override fun onStartTrackingTouch(p0: SeekBar?) {}
    override fun onStopTrackingTouch(p0: SeekBar?) {}


}
