/*
 * Dialog listener that stops the user from cancelling the dialog and then runs the default setup.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableAltListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        // Set before the default onInit, so the dialog is already non-cancelable while it
        // initializes.
        dialog.setCancelable(false)
        super.onInit(dialog)
    }
}
