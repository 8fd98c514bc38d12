/*
 * Receives the multiple-episode purchase list result and saves its total count on the series view
 * model. It then hides loading and asks the activity to show the multi-purchase list with that
 * count. Non-loading failures hide loading and go to the base view model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderEpisode

import kotlinx.coroutines.flow.FlowCollector

class MultipleOrderCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<BFResult<BFResponse<MultipleOrderEpisode>>> {

    override suspend fun emit(value: BFResult<BFResponse<MultipleOrderEpisode>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // A missing page gives a count of 0.
                activity.seriesViewModel.selectBuyListTotalCount = value.data.page?.totalCount ?: 0
                activity.hideLoading()
                activity.seriesHomeMultipleEpisodeList(activity.seriesViewModel.selectBuyListTotalCount)
            }
            else -> {
                activity.hideLoading()
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
