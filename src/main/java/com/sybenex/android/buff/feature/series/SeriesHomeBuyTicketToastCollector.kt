/*
 * Maps a ticket-use type code to a toast message on the activity.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeBuyTicketToastCollector(val activity: SeriesHomeActivity) : FlowCollector<Int> {
    override suspend fun emit(type: Int) {
        // Type 1 shows the normal buy-ticket message and type 2 the super one. Any other value,
        // such as 0 or 3, shows nothing.
        when (type) {
            1 ->
                BFToast.show(activity, activity.getString(R.string.str_toast_message_use_buy_ticket_normal))
            2 ->
                BFToast.show(activity, activity.getString(R.string.str_toast_message_use_buy_ticket_super))
        }
    }
}
