/*
 * Turns off cancelation on the dialog during init, then defers to the interface's default onInit
 * for the remaining setup steps.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableListener2 : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        dialog.setCancelable(false)
        super.onInit(dialog)
    }
}
