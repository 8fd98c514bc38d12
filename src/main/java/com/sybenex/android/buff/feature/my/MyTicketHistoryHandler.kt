/*
 * Handles a one-shot event for ticket history: if its content is still unhandled, it logs the map
 * event and opens the ticket history screen.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event

class MyTicketHistoryHandler(
        private val fragment: MyLoginFragment
) {
    operator fun invoke(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let {
            BFMapLog.sendMapLog(fragment.requireContext(), "보유 이용권", "MY", "보유 이용권")
            BFIntent.startMyTicketHistoryActivity(fragment.requireContext())
        }
    }
}
