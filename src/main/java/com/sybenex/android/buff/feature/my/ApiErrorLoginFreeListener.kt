/*
 * A login-free dialog listener whose OK and cancel callbacks both take no action when called.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorLoginFreeListener : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickOk() {}
    override fun onClickCancel() {}
}
