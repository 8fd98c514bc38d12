/*
 * Collects a pair of an init flag and an episode result to refresh the series home continue
 * button, hiding the loading indicator first.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

//  이어보기 버튼 처리
class EpisodeInitEmitter(
    private val activity: SeriesHomeActivity
    ) : FlowCollector<Pair<Boolean, BFResult<BFResponse<EpisodeData>>>> {
    override suspend fun emit(value: Pair<Boolean, BFResult<BFResponse<EpisodeData>>>) {
        //  로딩 숨김
        activity.hideLoading()
        val isInit = value.first
        val data = value.second
        when (data) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                //  결과가 없어도 이어보기 버튼 갱신
                data.data.result.let {
                    it?.isInit = isInit

                    activity.seriesHomeContinueButton(it)
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(data)
            }
        }
    }
}
