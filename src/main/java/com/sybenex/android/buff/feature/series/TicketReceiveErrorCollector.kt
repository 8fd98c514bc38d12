/*
 * Turns an emitted error, given as a list of code then message, into an error dialog on the series
 * home activity and then publishes a SeriesInfo event. Listed codes swap the supplied message for
 * a localized string, and any other code keeps it.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class TicketReceiveErrorCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<List<String>> {

	override suspend fun emit(value: List<String>) {
		// The list needs at least two elements, or indexing throws; element 1 is only the fallback
		// text.
		var message: String = value[1]

		when (value[0]) {
			"1600003",
			"1600004",
			"1600005",
			"1600008" -> {
				message = seriesHomeActivity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
			}

			"1600006" -> {
				message = seriesHomeActivity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_expired)
			}

			"1600007" -> {
				message = seriesHomeActivity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_already)
			}

			"1600010" -> {
				message = seriesHomeActivity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_only_new)
			}

			"1600012" -> {
				message = seriesHomeActivity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_device_already)
			}
		}

		seriesHomeActivity.errorDialog(message, true)
		// Published after the dialog for every code, matched or not.
		EventBus.publish(SeriesInfo())
	}
}
