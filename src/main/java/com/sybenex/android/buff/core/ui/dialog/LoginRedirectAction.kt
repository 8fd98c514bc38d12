/*
 * Opens BuffDialogActivity as a login prompt instead of showing a dialog directly. It passes the
 * message, button texts and type "showLogin" as extras, together with location, idx and redirect.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.feature.common.BuffDialogActivity

internal class LoginRedirectAction(
    private val context: Context,
    private val location: String,
    private val idx: Int?,
    private val redirect: Redirect?
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, BuffDialogActivity::class.java)
        // NEW_TASK lets the stored context start the activity even when that context is not an
        // activity, and NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("message", context.getString(R.string.str_login_message_dialog))
        intent.putExtra("okText", context.getString(R.string.str_common_button_login))
        intent.putExtra("cancelText", context.getString(R.string.str_common_button_cancel))
        intent.putExtra("type", "showLogin")
        // Unlike LoginDialogListener, location and idx are always put, even when empty or null;
        // only redirect is conditional.
        intent.putExtra("location", location)
        intent.putExtra("idx", idx)
        redirect?.let {
            intent.putExtra("redirect", it)
        }
        context.startActivity(intent)
    }
}
