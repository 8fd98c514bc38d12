/*
 * Listener for the update prompt shown by FeatureNotSupportCollector. On init it runs the default
 * setup and then centres the dialog's title and message text, and OK calls
 * BFUtils.onGoGoogleMarket with the activity before returning the default result.
 */
package com.sybenex.android.buff.feature.common

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class UpdateDialogListener(val activity: BFWebViewActivity) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)
        return super.onClickOk(dialog, which)
    }
}
