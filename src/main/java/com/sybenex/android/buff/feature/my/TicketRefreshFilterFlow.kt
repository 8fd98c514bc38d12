/*
 * Filters an untyped flow down to TicketRefresh values, building a new filtering collector on each
 * collect, and the result stays typed Flow<Any>, so downstream code still receives Any.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.TicketRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketRefreshFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {

        val filter = object: FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                if (value is TicketRefresh) {
                    collector.emit(value)
                }
            }
        }

        source.collect(filter)
    }
}
