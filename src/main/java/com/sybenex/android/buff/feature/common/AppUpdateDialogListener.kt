/*
 * Listener for the app update dialog. On init it centres the title and message text. On OK it
 * calls BFUtils.onGoGoogleMarket and then returns the interface's default result. The other
 * callbacks only delegate to their defaults.
 */
package com.sybenex.android.buff.feature.common

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class AppUpdateDialogListener(private val activity: BFWebViewActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // Runs after the default init, so the centred alignment is applied last.
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Called before the default handler, and the default's result is returned unchanged.
        BFUtils.onGoGoogleMarket(activity)
        return super.onClickOk(dialog, which)
    }
}
