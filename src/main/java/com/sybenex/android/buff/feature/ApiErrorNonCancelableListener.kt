/*
 * Dialog listener that turns off cancelation on initialization, then continues with the
 * interface's default onInit behavior.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableListener : BFAlertDialogUtils.OnBFDialogListener {
  override fun onInit(defaultDialog: DefaultDialog) {
    defaultDialog.setCancelable(false)
    super.onInit(defaultDialog)
  }
}
