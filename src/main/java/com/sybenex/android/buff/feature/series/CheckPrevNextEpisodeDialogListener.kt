/*
 * Dialog listener whose open and OK handlers only call the interface defaults, so it adds nothing
 * to the base behaviour.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class CheckPrevNextEpisodeDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
