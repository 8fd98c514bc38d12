/*
 * Fills a ticket result dialog from an issued ticket and, on OK, reloads the series list from its
 * first page. onInit writes the series title, a line with the order type name and issued count,
 * and the usable date. onClickOk resets the activity's paging offset, flags series info for
 * refresh and asks the presenter to load data with the current limit.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.util.BFDateUtils

internal class TicketInfoDialogListener(private val issuedTicket: Ticket.SubscribeInfo.IssuedTicket, private val activity: SeriesHomeActivity) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        issuedTicket.let {
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogSeriesTitleTextView).text = it.seriesTitle
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogResultTitleTextView).text =
                "${it.ticketOrderType.name} ${it.giveTicketCount}장 발급"
            // usableDt goes through BFDateUtils.parse, and that result is formatted as a day by
            // formatByUnixTimeForDay.
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogDateTimeTextView).text = "사용 기한 : ${BFDateUtils.formatByUnixTimeForDay(
                activity,
                BFDateUtils.parse(activity, it.usableDt)
            )}"
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The offset is reset before loadData reads it, so the request starts at 0 rather than at
        // the last loaded page.
        activity.offset = 0
        activity.isUpdateSeriesInfo = true
        // If presenter is null, no reload happens, but the default OK result is still returned.
        activity.presenter?.loadData(
            activity,
            activity.seriesIdx,
            activity.sortType ?: 1,
            activity.offset,
            activity.limit
        )
        return super.onClickOk(dialog, which)
    }
}
