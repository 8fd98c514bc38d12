/*
 * Handles the result of loading the episode list for the series home screen. Each emission first
 * hides the loading indicator. A success stores the page's total count and passes the episodes to
 * the activity, a loading state does nothing, and any other result goes to the base view model's
 * error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodesVO
import kotlinx.coroutines.flow.FlowCollector

class EpisodesCollector(private val activity: SeriesHomeActivity) : FlowCollector<BFResult<BFResponse<EpisodesVO>>> {
    override suspend fun emit(result: BFResult<BFResponse<EpisodesVO>>) {
        activity.hideLoading()
        when (result) {
            is BFResult.Success -> {
                // If the page info is missing, the total is 0. The scroll listeners stop paging
                // once episodeList.size reaches this total, so a total of 0 stops any further page
                // loads.
                activity.seriesViewModel.total = result.data.page?.totalCount ?: 0
                activity.showSeriesHomeEpisodes(result.data.result)
            }
            is BFResult.Loading -> {

            }
            else -> {
                activity.apply { baseViewModel.apiResultError(result) }
            }
        }
    }
}
