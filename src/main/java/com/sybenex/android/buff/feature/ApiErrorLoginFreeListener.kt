/*
 * Login-free dialog listener whose cancel and OK callbacks both do nothing when clicked.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorLoginFreeListener : BFAlertDialogUtils.OnLoginFreeListener {
  override fun onClickCancel() {
    // do nothing
  }

  override fun onClickOk() {
    // do nothing
  }
}
