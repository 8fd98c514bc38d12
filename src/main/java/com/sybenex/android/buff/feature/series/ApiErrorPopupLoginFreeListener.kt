/*
 * Login-free dialog listener whose OK and cancel callbacks both do nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorPopupLoginFreeListener : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickOk() { }
    override fun onClickCancel() { }
}
