/*
 * Collects episode check results for SeriesHomeActivity and hides the loading indicator first on
 * every emission. A success with a non-null result updates the matching episode item on screen.
 * API errors and other failures go to the base view model's error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

//  에피소드 아이템 변경 처리
class EpisodeCheckEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {
    override suspend fun emit(value: BFResult<BFResponse<EpisodeData>>) {
        //  로딩 숨김
        activity.hideLoading()

        when (value) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                //  처리완료
                value.data.result?.let {
                    activity.changedSeriesHomeEpisodeItem(it)
                }
            }
            is BFResult.BFApiError -> {
                //  300002 코드는 에러 처리하지 않음
                if (value.code.toString() != "300002") {
                    activity.baseViewModel.apiResultError(value)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
