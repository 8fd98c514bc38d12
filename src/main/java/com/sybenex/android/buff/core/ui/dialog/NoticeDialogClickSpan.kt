/*
 * A clickable span for notice dialog text. Tapping it passes the span's type to the callback and
 * then dismisses the dialog, but only for PINCRUX and SUPERTICKET. Any other type does nothing on
 * click.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.text.style.ClickableSpan
import android.view.View
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType

class NoticeDialogClickSpan(
    private val type: BFNoticeDialogCallbackType,
    private val callback: (type: BFNoticeDialogCallbackType) -> Unit,
    private val defaultDialog: DefaultDialog
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (type) {
            BFNoticeDialogCallbackType.PINCRUX -> {
                callback(type)
                defaultDialog.dismiss()
            }
            BFNoticeDialogCallbackType.SUPERTICKET -> {
                callback(type)
                defaultDialog.dismiss()
            }
            else -> {}
        }
    }
}
