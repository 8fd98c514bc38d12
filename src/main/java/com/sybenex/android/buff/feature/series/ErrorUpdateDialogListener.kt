/*
 * Listener for the app-update dialog. When the dialog is built, it centres the title and message
 * text. On OK it opens the app's Google Play page and then returns the default result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ErrorUpdateDialogListener(val activity: ViewerActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        // The default setup runs first so the centred alignment is applied on top of it.
        super.onInit(defaultDialog)
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)
        return super.onClickOk(dialog, which)
    }
}
