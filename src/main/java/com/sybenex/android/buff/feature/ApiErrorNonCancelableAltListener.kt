/*
 * Dialog listener that makes the dialog non-cancelable as it initializes, then hands off to the
 * interface's default onInit.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorNonCancelableAltListener : BFAlertDialogUtils.OnBFDialogListener {
  override fun onInit(defaultDialog: DefaultDialog) {
    defaultDialog.setCancelable(false)
    super.onInit(defaultDialog)
  }
}
