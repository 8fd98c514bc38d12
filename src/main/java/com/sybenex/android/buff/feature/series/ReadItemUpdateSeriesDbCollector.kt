/*
 * Stores an emitted EpisodeInfo on the view model, then emits the bound series on the view model's
 * read-item flow. Because of this order, observers of that flow find episodeInfo already set.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

internal class ReadItemUpdateSeriesDbCollector(private val model: SeriesHomeViewModel, private val seriesInfo: SeriesVO): FlowCollector<EpisodeInfo> {
    override suspend fun emit(value: EpisodeInfo) {
        model.episodeInfo =  value
        model._getReadItemUpdateSeriesDb.emit(seriesInfo)
    }

}
