/*
 * Handles the notice dialog's result: only the SUPERTICKET type opens the ticket history screen,
 * and every other type is ignored.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity

internal class SuperTicketCallbackLambda(private val context: Context) : (BFNoticeDialogCallbackType) -> Unit {
    override fun invoke(noticeDialogCallbackType: BFNoticeDialogCallbackType) {
        when (noticeDialogCallbackType) {
            BFNoticeDialogCallbackType.SUPERTICKET -> {
                with(Intent(context, MyTicketHistoryActivity::class.java)) {
                    putExtra("index", 0)
                    context.startActivity(this)
                    // The fade is applied after startActivity because overridePendingTransition
                    // only affects a transition that is already pending.
                    context.isActivity(OverrideTransitionLambda)
                }
            }
            else -> { }
        }
    }
}
