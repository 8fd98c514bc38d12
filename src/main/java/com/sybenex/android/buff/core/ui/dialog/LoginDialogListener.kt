/*
 * On OK, builds an intent for LoginActivity that carries whatever login details were supplied,
 * then starts it. The result launcher is used when one was given; otherwise the activity's
 * startActivityForResult is used with request code 0.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFDialogListener
import com.sybenex.android.buff.feature.common.LoginActivity

class LoginDialogListener(val context: Context, val location: String, val idx: Int?, val redirect: Redirect?, val resultLauncher: ActivityResultLauncher<Intent>?, val activity: Activity) : OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // 로그인
        val intent = Intent(context, LoginActivity::class.java)

        // An empty location is left out of the extras instead of being sent as an empty string.
        if (location != "") {
            intent.putExtra("location", location)
        }
        // idx and redirect are added only when non-null, so LoginActivity finds them absent
        // otherwise.
        idx?.let {
            intent.putExtra("idx", it)
        }
        redirect?.let {
            intent.putExtra("redirect", it)
        }

        // Fall back to the activity result API when no launcher was supplied
        resultLauncher?.launch(intent)
            ?: activity.startActivityForResult(intent, 0)

        // The return value comes from the interface default, after the login screen has already
        // been started.
        return super.onClickOk(dialog, which)
    }
}
