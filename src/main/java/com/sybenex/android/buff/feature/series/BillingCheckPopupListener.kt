/*
 * Locks the back button of each dialog it initializes, then runs the interface's default onInit.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.isBackButtonLock = true
        super.onInit(defaultDialog)
    }
}
