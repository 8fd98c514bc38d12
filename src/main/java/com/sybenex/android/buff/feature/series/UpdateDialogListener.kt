/*
 * Listener for the update prompt. It centers the dialog's title and message text when the dialog
 * is set up, and on OK it calls BFUtils.onGoGoogleMarket with the activity.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class UpdateDialogListener(
    private val activity: SeriesHomeActivity
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)

        return super.onClickOk(dialog, which)
    }

}
