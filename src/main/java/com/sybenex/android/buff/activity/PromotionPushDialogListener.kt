/*
 * Drives a push-promotion dialog for MainActivity: on init it makes the dialog non-cancelable and
 * centers its title and message. Both buttons send a map log before handing over to the default
 * listener behaviour, and OK also opens the device push settings.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFPushUtils

class PromotionPushDialogListener(private val activity: MainActivity): BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // Non-cancelable, so a back press or an outside tap cannot close it without one of the
        // logged choices.
        defaultDialog.setCancelable(false)

        with(defaultDialog) {
            findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
            findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFMapLog.sendMapLog(activity, "device", "push", "push_on_go")
        BFPushUtils.openDevicePushSetting(activity)
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        BFMapLog.sendMapLog(activity, "device", "push", "push_on_later")
        return super.onClickCancel(dialog, which)
    }
}
