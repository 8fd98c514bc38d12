/*
 * Shows each emitted error as a dialog on the viewer activity, then publishes a series-info event
 * so listeners refresh. The list holds the error code first and the server message second. Listed
 * codes swap in a localized string, and any other code keeps the server text.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageCollector(private val activity: EpubViewerActivity) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Both items are read by index, so a list with fewer than two entries throws
        // IndexOutOfBoundsException before any dialog appears.
        var errmsg = value[1]
        val errCode = value[0]
        // 에러 코드별 안내 문구로 교체, 그 외 코드는 서버 메시지 사용
        when (errCode) {
            "1600003" -> {
                // Codes 1600003, 1600004, 1600005 and 1600008 all use this same message, while
                // every other listed code has its own.
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
            }

            "1600004" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
            }

            "1600005" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
            }

            "1600006" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_expired)
            }

            "1600007" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_already)
            }

            "1600008" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
            }

            "1600010" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_only_new)
            }

            "1600012" -> {
                errmsg = activity.getString(R.string.str_my_ticket_receivable_not_receive_popup_message_device_already)
            }

            else -> {}
        }
        activity.errorDialog(errmsg, true)
        // The event is published after the dialog call on every path, including codes that match
        // no branch.
        EventBus.publish(SeriesInfo())
    }
}
