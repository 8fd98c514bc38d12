/*
 * Emits the subscription result on success. Any other result goes to the model's error handling,
 * tagged as a ticket-subscribe error.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe

import kotlinx.coroutines.flow.FlowCollector

class TicketSubscribeCollector(
    private val model: BuyViewModel
) : FlowCollector<BFResult<BFResponse<TicketSubscribe>>> {
    override suspend fun emit(value: BFResult<BFResponse<TicketSubscribe>>) {
        // A success whose result is null emits nothing and is not treated as an error.
        if(value is BFResult.Success) value.data.result?.let {
            model._ticketSubscribeSuccessFlow.emit(it)
        }
        else model.apiResultErrorFlow(value, BuyViewModel.BFErrorType.TICKET_SUBSCRIBE)
    }
}
