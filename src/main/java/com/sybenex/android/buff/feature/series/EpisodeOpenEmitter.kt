/*
 * Collects the result of an episode lookup. After the loading indicator is hidden, a successful
 * non-null episode goes to openEpisodeWithBuyCheck, and every result that is neither Loading nor
 * Success goes to the base view model's error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

//  해당 에피소드 화면 실행
class EpisodeOpenEmitter(
        private val activity: SeriesHomeActivity
    ) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {
    override suspend fun emit(value: BFResult<BFResponse<EpisodeData>>) {
        //  로딩 숨김
        activity.hideLoading()

        when (value) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // A success whose result is null does nothing.
                value.data.result?.let {
                    //  구매 확인 후 에피소드 열기
                    activity.openEpisodeWithBuyCheck(it)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }

    }
}
