/*
 * Dialog callbacks for the promotion push prompt. The dialog cannot be cancelled by the back key
 * or by touching outside it, its title and message are centered, and OK opens the device push
 * settings.
 */
package com.sybenex.android.buff.feature

import android.content.DialogInterface

import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class PromotionPushDialogListener(private val activity: MainActivity): BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.apply {
            setCancelable(false)
            setTitleMessageTextAlignmentCenter()
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFPushUtils.openDevicePushSetting(activity)
        // The settings screen is opened before the default OK handling, whose result is returned.
        return super.onClickOk(dialog, which)
    }
}
