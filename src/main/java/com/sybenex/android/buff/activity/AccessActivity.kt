/*
 * Acts as a permission gate before MainActivity. On create, it narrows the container on tablets,
 * keeps the "info" parcelable from the launching intent and fills in help text. Tapping OK does
 * one of two things. If a rationale is due, it shows a non-cancelable dialog that leads to app
 * settings or quits the app. Otherwise it requests storage read and write permissions under
 * ACCESS_REQUEST_CODE. The result callback forwards the stored Info to MainActivity when the first
 * permission is granted and shows the same dialog when it is not.
 */
package com.sybenex.android.buff.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.feature.MainActivity

import kotlinx.android.synthetic.main.activity_access.*

class AccessActivity : BaseActivity(), View.OnClickListener {
    // Stays null if the launching intent has no "info" extra, and is passed on to MainActivity
    // unchanged.
    private var buffInfo: Info? = null
    // Ties the request made in onClick to the result handled in onRequestPermissionsResult.
    private val ACCESS_REQUEST_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access)

        // On tablets the container is fixed at 360dp wide, its top margin is cleared, and it is
        // anchored to the parent bottom with a 70dp margin.
        if (BFUtils.isTablet(this)) {
            val params = accessContainer.layoutParams as ConstraintLayout.LayoutParams
            params.width = BFLayoutUtils.dpToPx(this, 360f).toInt()
            params.topMargin = 0
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = BFLayoutUtils.dpToPx(this, 70f).toInt()
            accessContainer.layoutParams = params
        }

        buffInfo = intent.getParcelableExtra("info")

        BFLayoutUtils.createHelpContents(this, accessDescription, listOf(
            "필수적 접근 권한에 사용 허용 후 서비스 이용이 가능합니다.",
            "선택적 접근 권한은 해당 기능을 사용할 때 허용이 필요하며,\n비 허용시에도 해당 기능 외 서비스 이용이 가능합니다."
        ))

        accessOkBtn.setOnClickListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == ACCESS_REQUEST_CODE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it comes
            // first in the request array, so READ's outcome is ignored. An empty result array, as
            // when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val mainIntent = Intent(this, MainActivity::class.java).apply {
                    putExtra("info", buffInfo)
                }
                startActivity(mainIntent)
                // Finishing removes this screen, so back from MainActivity does not return here.
                finish()
            } else {
                BFAlertDialogUtils.show(this,
                    "",
                    "서비스 이용을 위해 권한 허용이 필요합니다.\n설정 화면에서 권한을 사용할 수 있도록 설정해주세요.",
                    "확인",
                    "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            // Non-cancelable so the user must pick settings or exit.
                            defaultDialog.setCancelable(false)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            Intent().apply {
                                // Opens this app's details page in system settings; this activity
                                // is not finished, so returning from settings lands back here.
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", this@AccessActivity.packageName, null)
                            }.also { startActivity(it) }

                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            // finishAffinity closes this task's activities, then System.exit ends
                            // the process, so the cancel branch never returns normally.
                            ActivityCompat.finishAffinity(this@AccessActivity)
                            System.exit(0)
                            return super.onClickCancel(dialog, which)
                        }
                    })
            }
        }
    }

    override fun onClick(v: View?) {
        // Only accessOkBtn registers this listener.
        when (v!!.id) {
            R.id.accessOkBtn -> {
                // The rationale check is true after an earlier denial that didn't select "don't
                // ask again". In that case the settings dialog is shown instead of asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    BFAlertDialogUtils.show(this,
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
                                    data = Uri.fromParts("package", this@AccessActivity.packageName, null)
                                }.also { startActivity(it) }

                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                ActivityCompat.finishAffinity(this@AccessActivity)
                                System.exit(0)
                                return super.onClickCancel(dialog, which)
                            }
                        })
                } else {
                    // Both storage permissions are asked for together; the answer arrives in
                    // onRequestPermissionsResult with ACCESS_REQUEST_CODE.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), ACCESS_REQUEST_CODE)
                }
            }
        }
    }
}
