/*
 * Dialog listener whose OK handler adds no behaviour of its own and just returns the interface's
 * default onClickOk result.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFDialogListener

class ErrorDialogWithErrorCodeListener : OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
