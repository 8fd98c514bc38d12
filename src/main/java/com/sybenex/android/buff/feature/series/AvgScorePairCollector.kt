/*
 * Handles the result of submitting an episode score in the viewer. Each emitted pair carries a UI
 * callback and the request result. Only a success with a non-null body reaches the callback,
 * updates the cached episode, shows a thank-you toast and sends a log event. Loading is ignored,
 * and any other result goes to the shared error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class AvgScorePairCollector(
    private val viewerActivity: ViewerActivity
): FlowCollector<Pair<((Double) -> Unit), BFResult<BFResponse<Contents.AvgScore>>>> {
    override suspend fun emit(value: Pair<((Double) -> Unit), BFResult<BFResponse<Contents.AvgScore>>>) {
        val (block, result) = value
        when (result) {
            is BFResult.Loading -> {

            }

            is BFResult.Success -> {
                result.data.result?.let {
                    // The callback gets the new average before the cached episode is updated, so
                    // code inside it still sees the old isScored and episodeAvgScore values.
                    block.invoke(it.episodeAvgScore)

                    // 현재에피소드 정보 수정
                    viewerActivity.viewerViewModel.contents?.episode?.apply {
                        isScored = true
                        episodeAvgScore = it.episodeAvgScore
                    }

                    BFToast.show(viewerActivity, "소중한 점수 고맙습니다.")

                    // 뷰어 별점 action 데이터 전송
                    BFMapLog.sendMapLog(viewerActivity, "별점", "뷰어", "${viewerActivity.seriesIdx}_${viewerActivity.currentEpisodeIdx}")
                }
            }
            else -> {
                viewerActivity.baseViewModel.apiResultError(result)
            }
        }
    }
}
