/*
 * Shows the result of a ticket subscription in a dialog, then refreshes the series when OK is
 * pressed. onInit fills the title, order type and count line, and usable date from the
 * TicketSubscribe result. onClickOk sets offset to 0, marks series info for update and requests a
 * fresh load through the presenter.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.util.BFDateUtils

internal class TicketSubscribeDialogListener(private val result: TicketSubscribe, private val activity: SeriesHomeActivity) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        result.let {
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogSeriesTitleTextView).text = it.seriesTitle
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogResultTitleTextView).text =
                "${it.ticketOrderType.name} ${it.giveTicketCount}장 발급"
            // The date text comes from parsing usableDt with BFDateUtils.parse and formatting it
            // per day.
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogDateTimeTextView).text = "사용 기한 : ${BFDateUtils.formatByUnixTimeForDay(
                activity,
                BFDateUtils.parse(activity, it.usableDt)
            )}"
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Resetting offset first makes loadData fetch from the start, e.g. offset 0 with the
        // activity's limit.
        activity.offset = 0
        activity.isUpdateSeriesInfo = true
        // Skipped when presenter is null. The sort type defaults to 1 when unset.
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
