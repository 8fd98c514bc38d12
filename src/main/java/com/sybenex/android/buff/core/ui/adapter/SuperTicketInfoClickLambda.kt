/*
 * Opens a notice dialog that explains the super ticket, tagged SUPERTICKET, with its title,
 * message and confirm text taken from string resources. Its callback is a
 * SuperTicketCallbackLambda on the same context, which opens the ticket history for that type.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

internal class SuperTicketInfoClickLambda(private val context: Context) :
    (View) -> Unit {
    override fun invoke(view: View) {
        BFAlertDialogUtils.showNoticeDialog(context, context.getString(R.string.str_super_ticket_info_dialog_title),
            context.getString(R.string.str_super_ticket_info_dialog_message),
            context.getString(R.string.str_super_ticket_info_dialog_confirm_btn),
            BFNoticeDialogCallbackType.SUPERTICKET,
            SuperTicketCallbackLambda(context)
        )
    }

}
