/*
 * Maps a buy ticket-use code to a toast: 1 shows the normal buy-ticket message, 2 shows the super
 * message, and any other code shows nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerTicketUseToastCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Int> {

    override suspend fun emit(code: Int) {
        // Codes outside 1 and 2 fall to the empty else branch, so unknown values fail silently.
        // Each message is resolved from the activity's resources when shown.
        when (code) {
            1 -> {
                BFToast.show(
                    context = activity,
                    msg = activity.getString(R.string.str_toast_message_use_buy_ticket_normal)
                )
            }
            2 -> {
                BFToast.show(
                    context = activity,
                    msg = activity.getString(R.string.str_toast_message_use_buy_ticket_super)
                )
            }

            else -> {}
        }
    }
}
