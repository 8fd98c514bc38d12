/*
 * Unpacks a LocalEpisodeInfoResultParameter and forwards its series index, episode index, contents
 * and local episode info, in that order, to viewerContentsViewModel.insertReadInfo. Nothing is
 * filtered or checked here.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.LocalEpisodeInfoResultParameter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 전달받은 에피소드 정보를 읽음 정보로 저장한다.
 */
class EpubViewerLocalEpisodeInfoCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<LocalEpisodeInfoResultParameter> {

    override suspend fun emit(value: LocalEpisodeInfoResultParameter) {
        val seriesIdx = value.seriesIdx
        val episodeIdx = value.episodeIdx
        val contents = value.contents
        val localEpisodeInfo = value.episodeInfo

        activity.viewerContentsViewModel.insertReadInfo(
            seriesIdx,
            episodeIdx,
            contents,
            localEpisodeInfo
        )
    }
}
