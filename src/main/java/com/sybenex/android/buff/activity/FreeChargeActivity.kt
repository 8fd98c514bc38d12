/*
 * Shows a Pincrux offerwall inside a screen with its own app bar and a notice button. onCreate
 * builds the offerwall user id from the account's user index plus a suffix for the selected API
 * server, configures the shared offerwall instance, and adds its view to the layout. Every
 * onResume refreshes the offerwall once the screen has been paused, then checks READ_PHONE_STATE.
 * Depending on the rationale flag, it either shows a dialog that sends the user to the app
 * settings or requests the permission. onRequestPermissionsResult shows that same dialog when a
 * request is denied.
 */
package com.sybenex.android.buff.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.BFPincruxNoticeDialog
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFUtils
import com.pincrux.offerwall.PincruxOfferwall

/**
 * Handles clicks for the notice button itself. Only that button is registered with this listener.
 */
class FreeChargeActivity : BaseActivity(), View.OnClickListener {

    private val PUBKEY = "YOUR_PINCRUX_PUBKEY"
    private val PHONE_REQUEST_CODE = 2
    private val TYPE_A = 3

    /**
     * Shared offerwall instance from the library; it is configured in onCreate and refreshed in
     * onResume.
     */
    private val offerwall = PincruxOfferwall.getInstance()

    /**
     * Stays false until the first onPause, so the onResume that follows onCreate does not refresh
     * the offerwall it has just built.
     */
    private var isPauseed = false

    private var pincruxNoticeDialog: BFPincruxNoticeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_charge)
        findViewById<View>(R.id.freeChargeAppbar).apply {
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "무료충전소"
            findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE
        }

        findViewById<AppCompatImageButton>(R.id.freeChargeNoticeIb).apply {
            visibility = View.VISIBLE
            setOnClickListener(this@FreeChargeActivity)
        }


        findViewById<View>(R.id.freeChargeAppbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            finish()
        }

        // Suffix appended to the user id; stage and live use none
        var server = ""
        // Picks the user id suffix: RC gives "_rc", OPDEV gives "_opdev", and STAGE and LIVE keep
        // the empty string.
        when(BFUtils.getAPIServer()){
            BFUtils.ServerType.STAGE -> {
            }
            BFUtils.ServerType.RC -> {
                server = "_rc"
            }
            BFUtils.ServerType.OPDEV -> {
                server = "_opdev"
            }
            BFUtils.ServerType.LIVE -> {
            }
        }

        // For example, user index 1234 on the RC server gives the id "1234_rc", while on LIVE it
        // stays "1234".
        offerwall.init(this, PUBKEY, "${AccountPreference.getUserIdx(this)}${server}")
        offerwall.offerwallType = TYPE_A
        // The offerwall's own permission popup is turned off because this activity asks for
        // READ_PHONE_STATE itself in onResume.
        offerwall.setShowPermissionPopup(false)
        offerwall.setShowMoveTopButton(true)
        findViewById<LinearLayout>(R.id.freeChargeLayout).addView(offerwall.getPincruxOfferwallView(this@FreeChargeActivity) {

        })
    }

    override fun onResume() {
        super.onResume()
        BFGALog.sendGAMoreLog(this, "무료충전소_홈_핀크럭스")
        // Any return after a pause, such as coming back from the settings screen, reloads the
        // offerwall.
        if (isPauseed) {
            offerwall.refreshOfferwall()
        }

        // Runtime permissions exist only from API 23, so older devices skip the whole check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // True when the user has denied the permission before without blocking further
                // requests. In that case the settings dialog is shown instead of a new request. On
                // the first run it is false, so the system request is made.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    BFAlertDialogUtils.show(
                        this@FreeChargeActivity,
                        "",
                        "서비스 이용을 위해 권한 허용이 필요합니다.\n설정 화면에서 권한을 사용할 수 있도록 설정해주세요.",
                        "확인",
                        "취소",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                // A non-cancelable dialog forces a choice: open the settings or
                                // leave the screen.
                                defaultDialog.setCancelable(false)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // Opens this app's details page in the system settings. The
                                // permission is checked again in onResume when the user comes
                                // back.
                                Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri = Uri.fromParts("package", packageName, null)
                                    setData(uri)
                                    startActivity(this)
                                }
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                // Declining closes the screen, so the offerwall is never used
                                // without the permission.
                                finish()
                                return super.onClickCancel(dialog, which)
                            }
                        })
                } else {
                    // When the permission has been blocked, this request comes back denied with
                    // the rationale flag false. onRequestPermissionsResult then shows the settings
                    // dialog.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE),
                                                      PHONE_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Set on every pause and never cleared, so every later resume refreshes the offerwall.
        isPauseed = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PHONE_REQUEST_CODE) {
            // An interrupted request delivers an empty result, which is ignored here. Only an
            // explicit denial shows the dialog, and only when onResume will not show it.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                // Same dialog and button actions as in onResume.
                BFAlertDialogUtils.show(
                    this@FreeChargeActivity,
                    "",
                    "서비스 이용을 위해 권한 허용이 필요합니다.\n설정 화면에서 권한을 사용할 수 있도록 설정해주세요.",
                    "확인",
                    "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            defaultDialog.setCancelable(false)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", packageName, null)
                                setData(uri)
                                startActivity(this)
                            }
                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            finish()
                            return super.onClickCancel(dialog, which)
                        }
                    })
            }
        }
    }

    override fun onClick(v: View?) {
        // The view is assumed non-null; the when statement only acts on the notice button's id.
        when(v!!.id) {
            R.id.freeChargeNoticeIb -> {
                showPincruxNoticeDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving the activity window it was attached
        // to.
        dissmissPincruxNoticeDialog()
    }

    private fun showPincruxNoticeDialog() {
        // Each click builds a new dialog, and the field keeps only the most recent one for
        // dismissal in onDestroy.
        pincruxNoticeDialog = BFPincruxNoticeDialog(this)
        pincruxNoticeDialog?.apply {
            setCancelable(false)
        }?.show()
    }

    private fun dissmissPincruxNoticeDialog() {
        pincruxNoticeDialog?.apply {
            // Dismiss is only called while the dialog is still on screen.
            if (isShowing) {
                dismiss()
            }
        }
    }
}
