/*
 * Shows the toolbar title once the header items have scrolled out of view, and loads the next page
 * of episodes near the list's end. It follows the same paging rules as the app-bar listener, but
 * requests a page only while the network is connected.
 */
package com.sybenex.android.buff.feature.series

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter

import kotlin.jvm.internal.Ref

class SeriesHomeScrollListener(private val y: Ref.FloatRef, private val activity: SeriesHomeActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        y.element += dy.toFloat()
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // For example, with 3 header items, the title appears once position 3 or later is the
        // first visible item, and hides again when a header item returns to view.
        if (firstVisibleItemPosition > activity.seriesHomeList.size - 1) {
            activity.binding.seriesHomeToolbarTitleTextview.alpha = 1f
        } else {
            activity.binding.seriesHomeToolbarTitleTextview.alpha = 0f
        }
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (activity.episodeList.size >= activity.seriesViewModel.total) {
            return
        }

        // When the adapter folds previews and has a computed episode list, that list's size
        // replaces the loaded episode count in the threshold.
        var computeEpisodesSize = activity.episodeList.size
        if (rv.adapter is SeriesHomeAdapter) {
            val adapter = rv.adapter as SeriesHomeAdapter
            if (adapter.isPreviewFolding) {
                adapter.computeEpisodeList?.also {
                    computeEpisodesSize = it.size
                }
            }
        }
        if (lastVisibleItemPosition >= activity.seriesHomeList.size + computeEpisodesSize - 8) {
            if (!activity.isMoreLoad) { // 한번만 호출
                // When offline, isMoreLoad stays false and the offset does not advance, so the
                // next scroll event tries again.
                if (BFNetworkTypeCheckManager.isNetworkConnected(activity)) {
                    activity.isMoreLoad = true
                    activity.seriesViewModel.offset = activity.seriesViewModel.offset + activity.seriesViewModel.limit
                    activity.seriesViewModel.loadSeriesHomeEpisodeList()
                }
            }
        }
    }
}
