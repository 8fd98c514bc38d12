/*
 * Fills and handles a dialog announcing issued subscription tickets on the series home screen. On
 * init it registers an inflate listener that writes the series title, ticket order type with
 * count, and the formatted usable date into the inflated binding, then inflates the stub.
 * Confirming resets the view model's offset, flags the activity and reloads home data.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutDialogCustomSubscribeTicketCompletionItemBinding

class SeriesHomeTicketDialogListener(
        private val issuedTicket: Ticket.SubscribeInfo.IssuedTicket,
        private val activity: SeriesHomeActivity

) : BFAlertDialogUtils.OnBFDialogListener {
    
    override fun onInit(dialog: DefaultDialog) {
        super.onInit(dialog)
        // The listener has to be registered before the inflate call below, otherwise the texts
        // would never be filled in.
        dialog.dialogStub?.setOnInflateListener { stub, inflated ->
            // 날짜 정보
            val date = BFDateUtils.parse(activity, issuedTicket.usableDt)
            (dialog.dialogStub?.binding as? LayoutDialogCustomSubscribeTicketCompletionItemBinding)?.apply {
                
                // 시리즈 타이틀
                dialogSeriesTitleTextView.text = issuedTicket.seriesTitle
                // 티켓 개수
                dialogResultTitleTextView.text = "${issuedTicket.ticketOrderType.name} ${issuedTicket.giveTicketCount}장 발급"
                dialogDateTimeTextView.text = "사용 기한 : ${BFDateUtils.formatByUnixTimeForDay(activity, date)}"
            
            }
        }
        dialog.dialogStub?.viewStub?.inflate()
    }
    
    
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Offset goes back to zero and the activity is flagged before the forced reload.
        activity.seriesViewModel.offset = 0
        activity.isUpdateSeriesInfo = true
    
        activity.seriesViewModel.loadSeriesHomeData(true)
    
        return super.onClickOk(dialog, which)
    }
    
}
