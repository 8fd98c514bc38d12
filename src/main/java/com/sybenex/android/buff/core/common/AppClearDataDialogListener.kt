/*
 * Dialog listener that turns on the dialog's back-button lock during initialisation and, on OK,
 * calls finishAffinity on the context's activity, closing it and the activities below it that
 * share its affinity; every other callback only returns the interface default.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.isActivity

class AppClearDataDialogListener(private val context: Context) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickCancel(di: DialogInterface, i: Int): Boolean {
        return super.onClickCancel(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.isBackButtonLock = true
        super.onInit(defaultDialog)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        context.isActivity {
            it.finishAffinity()
        }
        // The OK result still comes from the interface default, returned after the activities are
        // finished.
        return super.onClickOk(dialog, which)
    }
}
