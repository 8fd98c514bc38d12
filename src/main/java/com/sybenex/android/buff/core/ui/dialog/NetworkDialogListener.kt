/*
 * Makes the network dialog non-cancelable and centers its title and message text. The OK handler
 * adds nothing to the interface default.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.DialogInterface

class NetworkDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setCancelable(false)
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
