/*
 * A dialog listener that makes the dialog non-cancelable, then hands the rest of initialization to
 * the interface's default onInit.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        dialog.setCancelable(false)
        super.onInit(dialog)
    }
}
