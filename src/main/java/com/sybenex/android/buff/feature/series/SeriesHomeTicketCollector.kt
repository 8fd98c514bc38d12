/*
 * Applies a ticket API result to series home. On success it stores the ticket in seriesViewModel,
 * hides loading and shows the stored ticket. Any other non-loading result hides loading and goes
 * to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeTicketCollector(private val activity: SeriesHomeActivity) : FlowCollector<Pair<Boolean, BFResult<BFResponse<Ticket>>>> {
    override suspend fun emit(result: Pair<Boolean, BFResult<BFResponse<Ticket>>>) {
        val isLoadingFinish = result.first
        when (val apiResult = result.second) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // The pair's Boolean decides whether the episode list is reloaded as well. That
                // reload is requested before the new ticket is stored.
                if (isLoadingFinish) {
                    activity.seriesViewModel.loadSeriesHomeEpisodeList()
                }
                activity.seriesViewModel.ticket = apiResult.data.result
                activity.hideLoading()
                activity.showSeriesHomeTicket(activity.seriesViewModel.ticket)
            }
            else -> {
                activity.hideLoading()
                activity.apply { baseViewModel.apiResultError(apiResult) }
            }
        }
    }
}
