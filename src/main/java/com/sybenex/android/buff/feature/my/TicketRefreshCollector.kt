/*
 * Narrows an untyped flow to TicketRefresh by casting each value and forwarding it to the wrapped
 * collector; any other value fails the cast and throws.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.TicketRefresh
import kotlinx.coroutines.flow.FlowCollector

class TicketRefreshCollector(private val unsafeFlow: FlowCollector<TicketRefresh>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val event = value as TicketRefresh
        unsafeFlow.emit(event)
    }
}
