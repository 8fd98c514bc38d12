/*
 * Implements BFAlertDialogUtils.OnBFDialogListener by handing all six callbacks to the interface's
 * defaults, so none of OK, Cancel, list-item or button clicks, onInit or onOpened does anything
 * extra here. The click handlers return whatever those defaults return, and the dialog keeps its
 * default outcome.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

class CheckEndSeriesDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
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
    }

    override fun onOpened() {
        super.onOpened()
    }
}
