package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        // Locks the back button but leaves cancelability unchanged, unlike the non-cancelable
        // listeners.
        defaultDialog.backButtonLock = true
        super.onInit(defaultDialog)
    }
}
