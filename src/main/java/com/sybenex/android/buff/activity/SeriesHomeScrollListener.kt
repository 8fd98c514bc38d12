/*
 * Scroll listener for the series home list that shows the title at full opacity once the first
 * visible row is past the seriesHomeList rows, and hides it otherwise. It then applies the same
 * eight-item paging rule as the app-bar listener. With no network connection, it returns before
 * touching isMoreLoad or offset.
 */
package com.sybenex.android.buff.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager

import kotlin.jvm.internal.Ref

class SeriesHomeScrollListener(private val y: Ref.FloatRef, private val activity: SeriesHomeActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        y.element += dy

        val ll = recyclerView.layoutManager as LinearLayoutManager

        // With 3 seriesHomeList rows, indices 0 to 2 are those rows, so a first visible index of 3
        // or more shows the title.
        if (ll.findFirstVisibleItemPosition() > activity.seriesHomeList.size - 1) {
            activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.seriesTitleTextView).alpha = 1f
        } else {
            activity.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.seriesTitleTextView).alpha = 0f
        }

        val ll1 = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = ll1.findLastCompletelyVisibleItemPosition()

        if (activity.episodeList.size >= activity.total) return

        var seriesCount = activity.episodeList.size

        val adapter = recyclerView.adapter
        if (adapter is SeriesHomeAdapter) {
            if (adapter.isPreviewFolding) {
                seriesCount = adapter.computeEpisodeList?.size ?: seriesCount
            }
        }

        // Load the next page once the list is scrolled within eight items of its end
        if (lastVisibleItemPosition >= (activity.seriesHomeList.size + seriesCount - 1 - 7) && !activity.isMoreLoad) {
            // Returning before the flag and offset change lets the same threshold check fire again
            // on a later scroll.
            if (!BFNetworkTypeCheckManager.isNetworkConnected(activity)) return

            activity.isMoreLoad = true
            activity.offset += activity.limit

            // Without a chosen sort type, the series' serial status decides the order
            val status = activity.sortType ?: activity.seriesInfo?.serialStatus?.code.let { if (it != 2) 1 else 2 }
            activity.presenter?.loadSeriesEpisodes(activity, activity.seriesIdx, status, activity.offset, activity.limit)
        }
    }
}
