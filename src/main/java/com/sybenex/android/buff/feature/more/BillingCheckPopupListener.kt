/*
 * Dialog listener that locks the back button when a dialog is initialised. Every other callback
 * passes straight to the interface's default behaviour.
 */
package com.sybenex.android.buff.feature.more

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        // This is the one change from the default listener. The lock flag is set on the dialog
        // before the default init runs.
        defaultDialog.isBackButtonLock = true
        super.onInit(defaultDialog)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int):Boolean {
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int) : Boolean{
        return super.onClickCancel(dialog, which)
    }
}
