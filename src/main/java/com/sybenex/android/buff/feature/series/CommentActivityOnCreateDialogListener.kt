/*
 * Implements the dialog listener by forwarding each overridden callback, from button and list
 * clicks to init and open events, unchanged to the interface's default implementation. It
 * therefore behaves the same as a listener with no overrides.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class CommentActivityOnCreateDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    /**
     * The click callbacks return the defaults' Boolean results unchanged, so the dialog receives
     * the same value the interface would give.
     */
    override fun onClickButtons(di: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(di, which)
    }

    override fun onClickCancel(di: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(di, which)
    }

    override fun onClickListItem(di: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(di, which)
    }

    override fun onInit(dialog: DefaultDialog) {
        super.onInit(dialog)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }


}
