/*
 * Shows a toast for each emitted type code: 1 gives the normal buy-ticket message and 2 the super
 * buy-ticket message. Any other value shows nothing, and each message is read from the activity's
 * resources when its code arrives.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast

import kotlinx.coroutines.flow.FlowCollector

internal class BuyTicketToastCollector(private val activity: ViewerActivity) : FlowCollector<Int> {
    override suspend fun emit(type: Int) {
        when (type) {
            1 -> {
                val msg = activity.getString(R.string.str_toast_message_use_buy_ticket_normal)
                BFToast.show(activity, msg)
            }
            2 -> {
                val msg = activity.getString(R.string.str_toast_message_use_buy_ticket_super)
                BFToast.show(activity, msg)
            }
        }
    }
}
