/*
 * Callbacks for the dialog shown after the first notification-permission denial that came with a
 * rationale. The dialog cannot be cancelled, so one of its two buttons must be pressed. OK asks
 * for the permission again, and that answer returns to the activity's permission launcher. Cancel
 * records the permission check as done, so checkAccess stops asking, and then goes to startMain.
 */
package com.sybenex.android.buff.feature.splash

import android.content.DialogInterface
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * Post notification 동의 안내 창
 */
class PostNotificationDialogListener(private val activity: SplashActivity) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setCancelable(false)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        activity.requestPostNotificationPermission()
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        UserPreference.setPermissionCheck(activity, true)
        activity.startMain()
        return super.onClickCancel(dialog, which)
    }
}
