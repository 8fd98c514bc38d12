/*
 * For each completed ticket subscription, shows the completion result on the viewer and then
 * publishes a series-info event so listeners refresh.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class TicketIssuanceCollector(private val activity: EpubViewerActivity) :
    FlowCollector<TicketSubscribe> {
    override suspend fun emit(value: TicketSubscribe) {
        activity.showTicketIssuanceCompleted(value)
        EventBus.publish(SeriesInfo())
    }
}
