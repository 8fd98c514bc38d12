/*
 * Implements OnBFDialogListener with an OK handler that only returns the interface's default
 * onClickOk result and adds nothing.
 */
package com.sybenex.android.buff.feature.common

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ApiErrorDialogListener : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
