/*
 * Has the same body as ApiErrorNonCancelableAltListener, making the dialog non-cancelable before
 * the default onInit.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        // Set before the default onInit, so the dialog is already non-cancelable while it
        // initializes.
        dialog.setCancelable(false)
        super.onInit(dialog)
    }
}
