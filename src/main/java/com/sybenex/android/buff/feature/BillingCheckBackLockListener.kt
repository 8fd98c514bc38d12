/*
 * Dialog listener that locks the back button by setting the dialog's flag on initialization, then
 * runs the default onInit.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckBackLockListener : BFAlertDialogUtils.OnBFDialogListener {
  override fun onInit(defaultDialog: DefaultDialog) {
    defaultDialog.isBackButtonLock = true
    super.onInit(defaultDialog)
  }
}
