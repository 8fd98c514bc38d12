/*
 * Dialog listener overriding only OK: hides loading, finishes the SeriesHomeActivity, returns the
 * default result.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils

internal class FinishOnOkDialogListener(private val activity: SeriesHomeActivity) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFAlertDialogUtils.hideLoading(activity)
        activity.finish()
        return super.onClickOk(dialog, which)
    }
}
