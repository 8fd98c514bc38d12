/*
 * Exposes an untyped flow as Flow<TicketRefresh> through TicketRefreshCollector; with no filter
 * step first, every upstream value must already be a TicketRefresh.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.TicketRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketRefreshFlow(private val unsafeTransform: Flow<Any?>) : Flow<TicketRefresh> {

    override suspend fun collect(collector: FlowCollector<TicketRefresh>) {
        unsafeTransform.collect(TicketRefreshCollector(collector))
    }
}
