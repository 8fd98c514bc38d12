/*
 * Takes each paired episode and ticket result and, only when both succeeded with non-null
 * payloads, sends the unwrapped episode and ticket together to the view model's wait-free data
 * flow.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

internal class RequestWaitFreeCollector(
    private val viewModel: BuyViewModel
) : FlowCollector<Pair<BFResult<BFResponse<EpisodeData>>, BFResult<BFResponse<Ticket>>>> {
    override suspend fun emit(value: Pair<BFResult<BFResponse<EpisodeData>>, BFResult<BFResponse<Ticket>>>) {
        val (episodeResult, ticketResult) = value

        if (episodeResult is BFResult.Success && ticketResult is BFResult.Success) {
            val episodeData = episodeResult.data.result
            val ticketData = ticketResult.data.result
            // A failure or a null payload on either side is dropped, so nothing is emitted for
            // that pair.
            if (episodeData != null && ticketData != null) {
                viewModel._requestWaitFreeData.emit(Pair(episodeData, ticketData))
            }
        }
    }
}
