package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every subscribe result unchanged, failures included, with no extra flag.
 */
private class TicketSubscribeCollector (private val model: SeriesHomeViewModel): FlowCollector<BFResult<BFResponse<TicketSubscribe>>> {
    override suspend fun emit(value: BFResult<BFResponse<TicketSubscribe>>) {
        model._ticketSubscribeSuccess.emit(value)
    }

}
