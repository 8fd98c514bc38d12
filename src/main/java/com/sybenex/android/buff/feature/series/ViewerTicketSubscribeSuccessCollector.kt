/*
 * On a successful ticket subscribe, has the activity show issuance completed for the emitted
 * TicketSubscribe, then publishes SeriesInfo on the EventBus.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class ViewerTicketSubscribeSuccessCollector(
    private val activity: ViewerActivity
): FlowCollector<TicketSubscribe>{
    override suspend fun emit(value: TicketSubscribe) {
        activity.showTicketIssuanceCompleted(value)
        EventBus.publish(SeriesInfo())
    }
}
