/*
 * Implements OnLoginFreeListener with OK and cancel handlers that both do nothing when called.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorLoginFreeListener : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickOk() {

    }

    override fun onClickCancel() {

    }
}
