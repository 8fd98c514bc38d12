/*
 * Sets up the series home dialog's default layout when it initializes: item contents get padding
 * of 20, 20, 20 and 40, and the item scroll view gets a top margin of 20. Every other callback
 * simply forwards to the interface's default implementation.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

internal class SeriesHomeDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setDefaultItemContentsPadding(20f, 20f, 20f, 40f)
        defaultDialog.setDefaultItemScrollViewTopMargin(20f)
    }

    override fun onOpened() {
        super.onOpened()
    }

    /**
     * Each click callback returns the inherited result unchanged.
     */
    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }
}
