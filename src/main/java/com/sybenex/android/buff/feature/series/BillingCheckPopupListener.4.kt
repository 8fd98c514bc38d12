package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        // The lock is set before the default initialisation runs.
        defaultDialog.backButtonLock = true
        super.onInit(defaultDialog)
    }
}
