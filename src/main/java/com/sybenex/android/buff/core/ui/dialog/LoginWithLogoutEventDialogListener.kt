/*
 * Handles the buttons of the login prompt shown for a logout event. OK and Cancel both call
 * logoutAll(false, context) first. OK then opens LoginActivity, carrying whichever of location,
 * idx and redirect are present. Each handler's return value comes from the interface default.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.feature.common.LoginActivity

class LoginWithLogoutEventDialogListener(
    private val context: Context,
    private val location: String,
    private val idx: Int?,
    private val redirect: Redirect?,
    private val resultLauncher: ActivityResultLauncher<Intent>?,
    private val activity: Activity
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

        BFLoginAndLogoutObservable.logoutAll(false, context)
        val intent = Intent(context, LoginActivity::class.java)
        // An empty location adds no extra, so the intent carries no location key at all.
        if (location != "") intent.putExtra("location", location)
        idx?.let { intent.putExtra("idx", it) }
        redirect?.let { intent.putExtra("redirect", redirect) }
        // The result launcher is used when one is given. Without one, the hosting activity starts
        // LoginActivity with request code 0.
        if (resultLauncher != null) {
            resultLauncher.launch(intent)
        } else {
            activity.startActivityForResult(intent, 0)
        }

        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        BFLoginAndLogoutObservable.logoutAll(false, context)
        return super.onClickCancel(dialog, which)
    }
}
