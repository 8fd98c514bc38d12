/*
 * Handles OK in a confirmation dialog by closing the dialog first, then returning whatever the
 * interface's default onClickOk returns.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ReCommentActivityCommentReporterConfirmListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        dialog.dismiss()
        return super.onClickOk(dialog, which)
    }
}
