/*
 * Listener for the update prompt: when the dialog is set up it centers the title and message text,
 * and on OK it opens the store through onGoGoogleMarket.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class EpubViewerUpdateDialogListener(
    private val activity: EpubViewerActivity
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // Runs after the base onInit so the centering applies to the dialog it prepared.
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)
        // The base handler's result is still returned after the store is opened.
        return super.onClickOk(dialog, which)
    }
}
