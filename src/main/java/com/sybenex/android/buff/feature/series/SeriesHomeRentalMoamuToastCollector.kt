/*
 * Shows the moamu rental-ticket toast when the emitted type is 1.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeRentalMoamuToastCollector(val activity: SeriesHomeActivity) : FlowCollector<Int> {
    override suspend fun emit(type: Int) {
        // Only type 1 is handled. Any other value, such as 0 or 2, returns without showing
        // anything.
        when (type) {
            1 ->
                BFToast.show(activity, activity.getString(R.string.str_toast_message_use_rental_ticket_moamu))
        }
    }
}
