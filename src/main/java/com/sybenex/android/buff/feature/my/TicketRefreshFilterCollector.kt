/*
 * Forwards only TicketRefresh values to the wrapped collector and silently drops every other
 * value, so the downstream type stays Any.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.TicketRefresh
import kotlinx.coroutines.flow.FlowCollector

class TicketRefreshFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is TicketRefresh) {
            collector.emit(value as TicketRefresh)
        }
    }
}
