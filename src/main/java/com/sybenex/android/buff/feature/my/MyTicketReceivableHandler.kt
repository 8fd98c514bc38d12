/*
 * Consumes a one-shot event by sending a click log and a map log, then starting
 * MyTicketReceivableActivity through the host activity.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent

import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event

class MyTicketReceivableHandler(
        private val fragment: MyLoginFragment
) {
    operator fun invoke(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let {
            BFGAClickLog.sendGAClickMyMore(fragment.requireContext())

            BFMapLog.sendMapLog(fragment.requireContext(), "더 받으러 가기", "MY", "더 받으러 가기")
            // Started on the activity, not the fragment, so the result comes back to the
            // activity's onActivityResult under request code 2.
            fragment.requireActivity().startActivityForResult(
                    Intent(fragment.requireContext(), MyTicketReceivableActivity::class.java),
                    2
            )
        }
    }
}
