/*
 * Shows the str_toast_message_use_rental_ticket_moamu toast only when code is 1. Every other code
 * is ignored without any feedback to the user.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerMoaTicketToastCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Int> {

    override suspend fun emit(code: Int) {
        // The message string is resolved from the activity's resources on each emission.
        if (code == 1) {
            BFToast.show(
                context = activity,
                msg = activity.getString(R.string.str_toast_message_use_rental_ticket_moamu)
            )
        }
    }
}
