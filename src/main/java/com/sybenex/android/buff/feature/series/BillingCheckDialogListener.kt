/*
 * Dialog listener that sets isBackButtonLock on the dialog during onInit and then runs the
 * interface's own onInit, so the lock is in place before that initialisation.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.isBackButtonLock = true
        super.onInit(defaultDialog)
    }
}
