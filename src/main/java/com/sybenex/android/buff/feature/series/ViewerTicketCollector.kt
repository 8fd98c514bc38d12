/*
 * Stores the ticket from a successful result in the viewer through setTicketInfo. Loading, errors
 * and a null body are all ignored, so in those cases setTicketInfo is never called and the
 * activity's ticket info stays as it was.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket

import kotlinx.coroutines.flow.FlowCollector

class ViewerTicketCollector(private val activity: ViewerActivity)  : FlowCollector<BFResult<BFResponse<Ticket>>> {
    override suspend fun emit(result: BFResult<BFResponse<Ticket>>) {
        when (result) {
            is BFResult.Success -> {
                val ticket = result.data.result
                if (ticket != null) {
                    activity.setTicketInfo(ticket)
                }
            }
            else -> {
            }
        }
    }
}
