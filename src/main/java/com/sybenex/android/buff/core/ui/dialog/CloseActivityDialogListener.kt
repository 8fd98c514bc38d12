/*
 * Dialog listener that finishes the bound activity when OK is pressed, then returns the
 * interface's default onClickOk result.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFDialogListener

class CloseActivityDialogListener(val activity: Activity) : OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        activity.finish()

        return super.onClickOk(dialog, which)
    }
}
