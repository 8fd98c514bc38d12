/*
 * Implements OnLoginFreeListener with empty cancel and OK handlers, so pressing either button
 * triggers no further action here.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class BfApiErrorPopupListener1 : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickCancel() {}
    override fun onClickOk() {}
}
