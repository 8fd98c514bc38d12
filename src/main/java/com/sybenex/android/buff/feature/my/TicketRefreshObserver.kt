/*
 * On each TicketRefresh event, calls getTicketSubscribeInfo on the fragment's myLoginViewModel and
 * ignores the event's contents.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.TicketRefresh
import kotlinx.coroutines.flow.FlowCollector

class TicketRefreshObserver(private val fragment: MyLoginFragment): FlowCollector<TicketRefresh> {
   override suspend fun emit(value: TicketRefresh) {
       fragment.myLoginViewModel.getTicketSubscribeInfo()
    }
}
