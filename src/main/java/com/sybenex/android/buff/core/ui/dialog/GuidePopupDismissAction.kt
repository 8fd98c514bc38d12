/*
 * Click handler that reports a cancel to the callback, when one is given, before closing the
 * dialog.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFViewerPopupDialogCallback

internal class GuidePopupDismissAction(
    private val callback: OnBFViewerPopupDialogCallback?,
    private val dialog: AppCompatDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The callback runs first, so it is notified while the dialog is still showing.
        callback?.onClickCancel()
        dialog.dismiss()
    }
}
