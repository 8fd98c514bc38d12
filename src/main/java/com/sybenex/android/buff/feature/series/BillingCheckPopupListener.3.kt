package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * Back-button lock is set before the default onInit runs.
 */
class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(dialog: DefaultDialog) {
        dialog.setBackButtonLock(true)
        super.onInit(dialog)
    }
}
