/*
 * Shows an error dialog for a failed ticket subscribe and then publishes SeriesInfo on the
 * EventBus. The emitted list carries the error code at index 0 and the server message at index 1,
 * so a list with fewer than two elements throws.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class ViewerTicketSubscribeErrorCollector(
    private val activity: ViewerActivity
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {

        val errorCode = value[0]
        var errorMessage = value[1]

        // Known codes replace the server message with a local string resource, so "1600006" shows
        // the expired text, and any other code keeps value[1].
        when (errorCode) {
            "1600003", "1600004", "1600005", "1600008" -> {
                errorMessage = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
            }
            "1600006" -> {
                errorMessage = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_expired)
            }
            "1600007" -> {
                errorMessage = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_already)
            }
            "1600010" -> {
                errorMessage = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_only_new)
            }
            "1600012" -> {
                errorMessage = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_device_already)
            }
        }

        // The dialog is shown before SeriesInfo is published, whichever message was chosen.
        activity.errorDialog(errorMessage, true)
        EventBus.publish(SeriesInfo())

    }
}
