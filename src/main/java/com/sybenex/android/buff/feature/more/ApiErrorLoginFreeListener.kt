/*
 * Login-free dialog listener whose OK and cancel callbacks both do nothing and return Unit.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorLoginFreeListener : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickOk() = Unit
    override fun onClickCancel() = Unit
}
