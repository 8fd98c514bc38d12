/*
 * On first load, stores the combined episode info and read episode list on the view model, then
 * signals observers with the series info given at construction.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.SeriesVO

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetReadItemReadListFromInitCollector(
    private val model: SeriesHomeViewModel,
    private val seriesInfo: SeriesVO,
) : FlowCollector<Pair<EpisodeInfo, List<Int>>> {
    override suspend fun emit(value: Pair<EpisodeInfo, List<Int>>) {
        model.episodeInfo = value.first // 최근 본 에피소드정보
        model.episodeReadList = value.second // 최근 본 에피소드 리스트
        // Emitted last so observers read the already updated fields.
        model._getReadItemReadListFromInit.emit(seriesInfo)
    }
}
