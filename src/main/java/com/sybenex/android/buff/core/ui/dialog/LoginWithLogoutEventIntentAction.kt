/*
 * Starts BuffDialogActivity to show the login prompt from a plain Context. The message, button
 * labels, a "showLogin" type and an isLogoutEvent flag are passed as extras for that activity to
 * build its dialog.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.Intent
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.feature.common.BuffDialogActivity

internal class LoginWithLogoutEventIntentAction(
    private val context: Context,
    private val location: String,
    private val idx: Int?,
    private val redirect: Redirect?
) : () -> Unit {
    override fun invoke() {
        Intent(
            context,
            BuffDialogActivity::class.java
        ).apply {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtra("message", context.getString(R.string.str_login_message_dialog))
            putExtra("okText", context.getString(R.string.str_common_button_login))
            putExtra("cancelText", context.getString(R.string.str_common_button_cancel))
            putExtra("type", "showLogin")
            putExtra("location", location)
            // Unlike redirect, idx is put even when it is null.
            putExtra("idx", idx)
            putExtra("isLogoutEvent", true)
            redirect?.let { putExtra("redirect", redirect) }
        }.also {
            context.startActivity(it)
        }
    }
}
