/*
 * Dialog listener that calls setCancelable(false) on the dialog in onInit, then runs the
 * interface's own onInit, so the dialog is already non-cancelable while that initialisation runs.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class NonCancelableDialogListener2 : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.setCancelable(false)
        super.onInit(defaultDialog)
    }
}
