/*
 * Dialog listener whose OK handler does nothing beyond returning the interface's default onClickOk
 * result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ReCommentActivityOnClickDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
