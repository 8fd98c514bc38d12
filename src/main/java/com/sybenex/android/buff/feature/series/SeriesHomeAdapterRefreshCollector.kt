/*
 * Redraws the series home list on each emission by passing the current series, read list and
 * episode info to the adapter, then refreshing every row.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeAdapterRefreshCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val adapter = (activity.binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter)

        // Without series data the adapter keeps its previous info but is still notified.
        activity.seriesViewModel.series?.let { seriesVo ->
            adapter.setSeriesInfo(
                seriesVo,
                activity.seriesViewModel.episodeReadList?.toMutableList(),
                activity.seriesViewModel.episodeInfo,
            )
        }

        adapter.notifyDataSetChanged()
    }
}
