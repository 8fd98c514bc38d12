/*
 * Stores the episode info and read episode list on the view model, then emits Unit so observers
 * run only after both fields are set.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetReadItemReadListFromViewerCollector(
    private val model: SeriesHomeViewModel,
) : FlowCollector<Pair<EpisodeInfo, List<Int>>> {
    override suspend fun emit(value: Pair<EpisodeInfo, List<Int>>) {
        model.episodeInfo = value.first
        model.episodeReadList = value.second
        model._getReadItemReadListFromViewer.emit(Unit)
    }
}
