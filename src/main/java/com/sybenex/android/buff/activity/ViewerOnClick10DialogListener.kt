/*
 * Dialog listener whose OK handler adds nothing and returns whatever the interface's default
 * onClickOk returns.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils

class ViewerOnClick10DialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
