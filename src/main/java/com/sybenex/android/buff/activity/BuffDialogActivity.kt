/*
 * Shows an alert dialog built from intent extras and finishes itself once the dialog is answered.
 * onCreate reads the texts, a type and its parameters, fixes orientation, then asks
 * BFAlertDialogUtils to show a non-cancelable dialog. OK runs the action chosen by type and then
 * finishes; cancel just finishes. The back key is ignored, so the dialog buttons are the only way
 * out.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

class BuffDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title: String? = intent.getStringExtra("title")
        val message: String? = intent.getStringExtra("message")
        val okText: String? = intent.getStringExtra("okText")
        val cancelText: String? = intent.getStringExtra("cancelText")
        val url: String? = intent.getStringExtra("url")
        val type: String? = intent.getStringExtra("type")
        // A missing location becomes "etc" and a missing idx becomes 0; both are passed on only by
        // the showLogin action.
        val location: String = intent.getStringExtra("location") ?: "etc"
        val idx: Int = intent.getIntExtra("idx", 0)

        BFUtils.setScreenOrientation(this@BuffDialogActivity)

        // Without a message no dialog is shown and the activity finishes at once.
        if (message != null) {
            BFAlertDialogUtils.show(
                this@BuffDialogActivity, title, message, okText, cancelText,
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        // Not cancelable, so the dialog can only be closed through onClickOk or
                        // onClickCancel, each of which finishes the activity.
                        defaultDialog.setCancelable(false)
                        super.onInit(defaultDialog)
                    }

                    override fun onClickOk(
                        dialog: DialogInterface,
                        id: Int
                    ): Boolean {
                        // A null or unknown type runs no action, but the activity still finishes
                        // below.
                        when (type) {
                            "showLogin" -> {
                                startActivity(Intent(this@BuffDialogActivity, LoginActivity::class.java).apply {
                                    // Since a missing location is already "etc", this skips the
                                    // extra only when the caller passed an empty string.
                                    if (location != "") { putExtra("location", location) }
                                    putExtra("idx", idx)
                                })
                            }
                            "minVersion" -> {
                                BFUtils.onGoGoogleMarket(this@BuffDialogActivity)
                            }
                            "sUrl" -> {
                                // sUrl without a url does nothing beyond finishing.
                                if (url != null) {
                                    val uri = Uri.parse(url)
                                    BFSchemeUtils.handleUrlSchemeData(this@BuffDialogActivity, uri)
                                }
                            }
                        }

                        // Finishing comes after the action is started, so any activity launched
                        // above opens before this one closes.
                        onFinish()
                        return super.onClickOk(dialog, id)
                    }

                    override fun onClickCancel(
                        dialog: DialogInterface,
                        id: Int
                    ): Boolean {
                        onFinish()
                        return super.onClickCancel(dialog, id)
                    }
                })
        } else {
            onFinish()
        }
    }

    /**
     * Used by both buttons and by the no-message path, so every exit leaves the same way.
     */
    private fun onFinish() {
        finish()
        overridePendingTransition(0, 0)   //액티비티 효과 없애기
    }

    /**
     * Empty on purpose of the code's behaviour: back is swallowed, leaving the dialog buttons as
     * the only exits.
     */
    override fun onBackPressed() {
    }
}
