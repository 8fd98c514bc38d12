/*
 * Click handler that reports a cancel to the optional callback and then dismisses the guide
 * dialog.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFViewerPopupDialogCallback

internal class GuidePopupCloseAction(
    private val callback: OnBFViewerPopupDialogCallback?,
    private val dialog: AppCompatDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null callback is skipped, and the dialog is dismissed either way.
        callback?.onClickCancel()
        dialog.dismiss()
    }
}
