/*
 * Rebuilds the series home screen from each emitted series together with the view model's current
 * episode info and read list. It then updates episode info from the activity's read-episode count.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.SeriesVO

import kotlinx.coroutines.flow.FlowCollector

class SeriesVoCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<SeriesVO> {

    override suspend fun emit(value: SeriesVO) {
        // 시리즈 정보 갱신
        activity.showSeriesHome(
            value,
            activity.seriesViewModel.episodeInfo,
            activity.seriesViewModel.episodeReadList,
        )

        // 읽은 에피소드 수로 에피소드 정보 갱신
        activity.updateEpisodeInfoData(activity.readEpisodeListCount)
    }
}
