/*
 * A dialog listener that locks the back button on init, then lets the interface's default onInit
 * finish setting up the dialog.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        dialog.isBackButtonLock = true
        super.onInit(dialog)
    }
}
