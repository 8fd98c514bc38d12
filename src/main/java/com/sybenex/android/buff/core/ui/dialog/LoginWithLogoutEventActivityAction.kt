/*
 * Wraps the login prompt as a function of an Activity, so it can be run once an Activity is
 * available. Invoking it builds a title-less dialog, and LoginWithLogoutEventDialogListener
 * handles its buttons.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Redirect

internal class LoginWithLogoutEventActivityAction(
    private val message: String,
    private val context: Context,
    private val location: String,
    private val idx: Int?,
    private val redirect: Redirect?,
    private val resultLauncher: ActivityResultLauncher<Intent>?
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        BFAlertDialogUtils.onCreateDialog(
            activity,
            "",
            message.ifEmpty { context.getString(R.string.str_login_message_dialog) },
            context.getString(R.string.str_common_button_login),
            context.getString(R.string.str_common_button_cancel),
            LoginWithLogoutEventDialogListener(context, location, idx, redirect, resultLauncher, activity)
        )
    }
}
