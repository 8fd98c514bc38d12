/*
 * Fills a subscription-ticket completion dialog from a TicketSubscribe result and forwards OK
 * presses to an optional callback. onInit registers an inflate listener on the dialog stub and
 * then inflates it, so the text views are set once the custom layout exists. OK calls the callback
 * before returning the default result. The other overrides only delegate to the interface
 * defaults.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutDialogCustomSubscribeTicketCompletionItemBinding

class BFBuyUtilsTicketIssuanceCompletedListener(
        private val result: TicketSubscribe,
        private val context:Context,
        private val onTicketIssuanceCompletedPopupCallback: BFBuyUtils.OnTicketIssuanceCompletedPopupCallback?

): BFAlertDialogUtils.OnBFDialogListener{
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickCancel(di: DialogInterface, i: Int): Boolean {
        return super.onClickCancel(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.dialogStub?.let { dialogStub ->
            dialogStub.setOnInflateListener { stub, inflated ->
                val binding = dialogStub.binding as? LayoutDialogCustomSubscribeTicketCompletionItemBinding
                // If the stub's binding is not this completion layout, the as? cast yields null
                // and nothing is filled.
                if (binding != null) {
                    binding.dialogSeriesTitleTextView.text = result.seriesTitle
                    // For example, a giveTicketCount of 2 gives the ticket order type's name, then
                    // 2, then the suffix 장 발급.
                    binding.dialogResultTitleTextView.text = "${result.ticketOrderType.name} ${result.giveTicketCount}장 발급"
                    // usableDt is first parsed into a value that formatByUnixTimeForDay accepts,
                    // then shown as a day.
                    val usableDate = BFDateUtils.parse(context, result.usableDt)
                    binding.dialogDateTimeTextView.text = "사용 기한 : ${BFDateUtils.formatByUnixTimeForDay(context, usableDate)}"
                }
            }
        }
        defaultDialog.dialogStub?.apply {
            viewStub?.inflate()
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        onTicketIssuanceCompletedPopupCallback?.onClickOk()

        return super.onClickOk(dialog, which)
    }
}
