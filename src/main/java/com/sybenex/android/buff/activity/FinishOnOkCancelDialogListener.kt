/*
 * Dialog listener that, on OK or on Cancel, hides the loading indicator, finishes the
 * SeriesHomeActivity and returns the interface's default result.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

internal class FinishOnOkCancelDialogListener(private val activity: SeriesHomeActivity) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // The back-button lock is applied after the default init runs.
        defaultDialog.setBackButtonLock(true)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // hideLoading runs before finish(), and the default result is returned afterwards.
        BFAlertDialogUtils.hideLoading(activity)
        activity.finish()
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        BFAlertDialogUtils.hideLoading(activity)
        activity.finish()
        return super.onClickCancel(dialog, which)
    }
}
