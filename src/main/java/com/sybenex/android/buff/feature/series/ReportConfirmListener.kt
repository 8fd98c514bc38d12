/*
 * Handles an alert dialog's OK click by dismissing the dialog, then returning whatever the
 * interface's default onClickOk gives.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

internal class ReportConfirmListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        dialog.dismiss()
        return super.onClickOk(dialog, which)
    }
}
