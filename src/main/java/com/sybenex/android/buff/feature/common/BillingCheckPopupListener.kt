/*
 * Dialog listener that locks the back button once the dialog is built. OK and Cancel keep the
 * interface's default results, so the lock is the only behavior it adds.
 */
package com.sybenex.android.buff.feature.common

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * The internal constructor limits creation to this module.
 */
class BillingCheckPopupListener internal constructor() : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.isBackButtonLock = true
        super.onInit(defaultDialog)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }
}
