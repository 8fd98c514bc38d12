/*
 * Renders each emitted series on the home screen with the view model's episode info and read list.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.SeriesVO

import kotlinx.coroutines.flow.FlowCollector

class SeriesVoUpdateCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<SeriesVO> {

    override suspend fun emit(value: SeriesVO) {
        activity.showSeriesHome(
            value,
            activity.seriesViewModel.episodeInfo,
            activity.seriesViewModel.episodeReadList,
        )

        // Runs after rendering, so episode info reflects the activity's read-episode count.
        activity.updateEpisodeInfoData(activity.readEpisodeListCount)
    }
}
