/*
 * Stores each emitted episode info on the view model, replacing the previous value, and notifies
 * nothing else.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetReadItemCollector(
    private val model: SeriesHomeViewModel,
) : FlowCollector<EpisodeInfo> {
    override suspend fun emit(value: EpisodeInfo) {
        model.episodeInfo = value
    }
}
