/*
 * Login-free dialog callback for ViewerActivity: OK does nothing, while cancel closes the viewer
 * only when it holds no response yet.
 */
package com.sybenex.android.buff.activity

import com.sybenex.android.buff.dialog.BFAlertDialogUtils

/**
 * Click Callback
 * Login
 *
 */
class OnResumeLoginFreeListener(private val activity: ViewerActivity) : BFAlertDialogUtils.OnLoginFreeListener {
    override fun onClickOk() {

    }

    override fun onClickCancel() {
        activity.response ?: activity.finish()
    }
}
