/*
 * Applies episode events to the open series screen by copying the matching episode's display
 * fields onto the series' continue item and marking it ordered.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EpisodeItem

import kotlinx.coroutines.flow.FlowCollector

class EpisodeItemCollector(
    private val activity: SeriesHomeActivity
): FlowCollector<EpisodeItem> {
    // 여긴 episodeOrder 된 정보에 대한 부분 처리.(continue Item에 대한 것만)
    override suspend fun emit(value: EpisodeItem) {
        // Events for a different series are ignored, so only the series this activity shows is
        // changed.
        if(value.seriesIdx != activity.seriesViewModel.seriesIdx) {
            return
        }
        // Nothing changes when the series, its continue item, or an episode with that idx in
        // episodeList is missing.
        activity.seriesViewModel.series?.let { series ->
            series.continueItem?.let { continueItem ->
                activity.episodeList.firstOrNull { it.idx == value.episodeIdx }?.let { item ->
                    continueItem.isPaymentEpisode = item.isPaymentEpisode
                    continueItem.episodeIdx = item.idx!!
                    // Null paths and titles are stored as empty strings, and null preview and
                    // wait-free flags as false.
                    continueItem.coverImgPath = item.coverImgPath ?: ""
                    continueItem.episodeTitle = item.title ?: ""
                    continueItem.isEpisodeOrdered = true
                    continueItem.isPreview = item.isPreview == true
                    continueItem.isWaitFree = item.isWaitFree == true
                    continueItem.listImgPath = item.listImgPath ?: ""
                }
            }
        }
    }
}
