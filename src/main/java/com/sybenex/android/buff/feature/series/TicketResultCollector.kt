/*
 * Applies the ticket from a successful result to the activity, while loading and every other
 * result state are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

class TicketResultCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<BFResult<BFResponse<Ticket>>> {

    override suspend fun emit(value: BFResult<BFResponse<Ticket>>) {
        when (value) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                // A success whose response has a null result does not call setTicketInfo, so the
                // activity keeps its earlier ticket info.
                value.data.result?.let {
                    activity.setTicketInfo(it)
                }
            }
            else -> {}
        }
    }
}
