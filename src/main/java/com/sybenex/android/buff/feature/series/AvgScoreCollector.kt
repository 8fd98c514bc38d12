/*
 * Handles the result stream of a score submission made from the viewer. On success with a non-null
 * result, it passes the new episode average to the caller's callback, updates the cached episode
 * in the view model, shows a toast and sends a map log. Loading results are ignored, and any other
 * result goes to the activity's error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

internal class AvgScoreCollector(private val activity: EpubViewerActivity) : FlowCollector<Pair<(Double) -> Unit, BFResult<BFResponse<Contents.AvgScore>>>> {
    override suspend fun emit(value: Pair<(Double) -> Unit, BFResult<BFResponse<Contents.AvgScore>>>) {
        when (val data = value.second) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                val result = data.data.result
                // A success with a null result does nothing: no callback, no state update, no
                // toast and no log.
                if (result != null) {
                    value.first.invoke(result.episodeAvgScore)
                    activity.epubViewerViewModel.contents?.episode?.apply {
                        isScored = true
                        episodeAvgScore = result.episodeAvgScore
                    }
                    BFToast.show(activity, "소중한 점수 고맙습니다.")
                    BFMapLog.sendMapLog(activity, "별점", "뷰어", "${activity.epubViewerViewModel.seriesIdx}_${activity.epubViewerViewModel.currentEpisodeIdx}")
                }
            }

            else -> { activity.errorHideLoading(data) }
        }
    }
}
