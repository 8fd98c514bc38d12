/*
 * Shows one toast, read from the activity's string resources, when type code 1 is emitted; every
 * other code is ignored and shows nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast

import kotlinx.coroutines.flow.FlowCollector

internal class MoaTicketToastCollector(private val activity: ViewerActivity) : FlowCollector<Int> {
    override suspend fun emit(type: Int) {
        when (type) {
            1 -> {
                val msg = activity.getString(R.string.str_toast_message_use_rental_ticket_moamu)
                BFToast.show(activity, msg)
            }
        }
    }
}
