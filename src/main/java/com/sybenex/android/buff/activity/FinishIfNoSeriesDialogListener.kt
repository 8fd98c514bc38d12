/*
 * Finishes the series activity when the dialog is closed with OK or Cancel while the activity
 * still has no seriesInfo, then returns the default result. onInit also calls
 * setBackButtonLock(true) on the dialog. List-item and button clicks and onOpened only forward to
 * the interface defaults.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

class FinishIfNoSeriesDialogListener(private val activity: SeriesHomeActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // seriesInfo is read at click time, not when the listener is built, so the activity stays
        // open if the series arrived while the dialog was showing.
        if (activity.seriesInfo == null) {
            activity.finish()
        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        if (activity.seriesInfo == null) {
            activity.finish()
        }
        return super.onClickCancel(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }

    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setBackButtonLock(true)
    }
}
