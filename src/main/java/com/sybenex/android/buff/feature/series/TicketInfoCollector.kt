package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each result, failures included, is paired with the isInit flag fixed at construction.
 */
private class TicketInfoCollector(private val model: SeriesHomeViewModel,
                                  private val isInit: Boolean
): FlowCollector<BFResult<BFResponse<Ticket>>> {
    override suspend fun emit(value: BFResult<BFResponse<Ticket>>) {
        model._getTicketInfo.emit(isInit to value)
    }

}
