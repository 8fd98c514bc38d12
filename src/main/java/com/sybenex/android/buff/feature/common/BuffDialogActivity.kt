/*
 * Shows one dialog built from intent extras, then finishes itself without animation when either
 * button is pressed, or at once when no message was given. OK acts on type: showLogin opens the
 * login screen (logging out first for a logout event), minVersion opens the store, and sUrl hands
 * url to the scheme handler. Any other type only closes. Back is ignored and the dialog is not
 * cancelable, so pressing a button is the only way out.
 */
package com.sybenex.android.buff.feature.common

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BuffDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val okText = intent.getStringExtra("okText")
        val cancelText = intent.getStringExtra("cancelText")
        val url = intent.getStringExtra("url")

        val type = intent.getStringExtra("type")
        // Defaults to etc. The empty-string check below drops only a location that was explicitly
        // sent as empty.
        val location = intent.getStringExtra("location") ?: "etc"
        val idx = intent.getIntExtra("idx", 0)
        val redirect = intent.getParcelableExtra<Redirect>("redirect")
        val isLogoutEvent = intent.getBooleanExtra("isLogoutEvent", false)

        BFUtils.setScreenOrientation(this)
        // Without a message no dialog appears, and the activity finishes at once.
        message?.let {
            BFAlertDialogUtils.show(
                this, title, message, okText, cancelText, object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        defaultDialog.setCancelable(false)
                        super.onInit(defaultDialog)
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

                        when (type) {
                            "showLogin" -> {
                                // logoutAll runs before the login screen starts, so login begins
                                // from a logged-out state.
                                if (isLogoutEvent)
                                    BFLoginAndLogoutObservable.logoutAll(false, this@BuffDialogActivity)
                                val intent = Intent(this@BuffDialogActivity, LoginActivity::class.java)
                                if ("" != location) intent.putExtra("location", location)
                                intent.putExtra("idx", idx)
                                if (redirect != null) intent.putExtra("redirect", redirect)
                                startActivity(intent)
                            }

                            "minVersion" -> BFUtils.onGoGoogleMarket(this@BuffDialogActivity)
                            "sUrl" -> url?.let { BFSchemeUtils.handleScheme(this@BuffDialogActivity, it) }
                        }
                        // Runs after the chosen action has started, so the next screen opens while
                        // this activity finishes.
                        onFinish()
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        // Cancel also logs out for a logout event, but opens nothing.
                        if ("showLogin" == type && isLogoutEvent)
                            BFLoginAndLogoutObservable.logoutAll(false, this@BuffDialogActivity)

                        onFinish()
                        return super.onClickCancel(dialog, which)
                    }
                })
        } ?: onFinish()
    }

    override fun onBackPressed() {
        // empty
    }

    /**
     * Passing 0 for both animations removes the closing transition.
     */
    private fun onFinish() {
        finish()
        overridePendingTransition(0, 0)
    }
}
