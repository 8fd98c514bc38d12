/*
 * Shows a two-button login prompt on the given activity. OK is handled by LoginDialogListener,
 * which receives the location, idx, redirect and launcher so that it can open LoginActivity with
 * them. All texts come from string resources of the stored context.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Redirect

internal class LoginAlertAction(
    private val message: String,
    private val context: Context,
    private val location: String,
    private val idx: Int?,
    private val redirect: Redirect?,
    private val resultLauncher: ActivityResultLauncher<Intent>?,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // An empty message falls back to the default login message resource.
        val dialogMessage: String =
            if (message == "") context.getString(R.string.str_login_message_dialog) else message

        // The title is blank. The dialog is shown on the activity, while its strings are resolved
        // through the separately passed context.
        BFAlertDialogUtils.onCreateDialog(
            activity,
            "",
            dialogMessage,
            context.getString(R.string.str_common_button_login),
            context.getString(R.string.str_common_button_cancel),
            LoginDialogListener(context, location, idx, redirect, resultLauncher, activity)
        )
    }
}
