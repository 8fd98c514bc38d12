/*
 * Completes a ticket subscription that arrives as a plain event by calling the completion handler
 * with true, then publishes a series info event on the event bus.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo

import kotlinx.coroutines.flow.FlowCollector

class SubscribeTicketEventCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<TicketSubscribe> {

    override suspend fun emit(value: TicketSubscribe) {
        activity.seriesHomeSubscribeTicketCompletion(value, true)

        EventBus.publish(SeriesInfo())
    }
}
