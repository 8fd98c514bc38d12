/*
 * A Hilt-injected base activity that turns BaseViewModel error and session events into dialogs and
 * refreshes app info after the app returns from the background. onCreate fixes the screen
 * orientation, subscribes to the LiveData events and starts collecting the infoAppSuccess flow in
 * lifecycleScope. Each LiveData event is handled at most once through getContentIfNotHandled. A
 * successful info result runs the service check and then the billing check. Any result that is
 * neither loading nor success goes back to the view model's apiResultError.
 */
package com.sybenex.android.buff.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFEnumUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.feature.common.ServiceCheckActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class BaseFragmentActivity : Hilt_BaseFragmentActivity() {

    private var isNetworkErrorPopupOpened = false
    private var retryCount = 0
    private var isRetryPopup = false

    val baseViewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BFUtils.setScreenOrientation(this)

        setLiveData()
        setObservers()
    }

    private fun setLiveData() {
        // The payload is indexed: element 0 must parse as an Int error code, or toInt throws, and
        // element 1 is passed on as the dialog text.
        baseViewModel.bfApiError.observe(this) {
            it.getContentIfNotHandled()?.let { data ->
                BFError.showBFErrorDialog(this, data[0].toInt(), data[1])
            }
        }

        // Only a code arrives here, so title and message are null and the popup builds its text
        // from the stored error preferences.
        baseViewModel.apiError.observe(this) {
            it.getContentIfNotHandled()?.let { code ->
                onShowInfoAppRetryPopup(null, null, code)
            }
        }

        baseViewModel.networkError.observe(this) {
            it.getContentIfNotHandled()?.let {
                // A non-null message is passed, so the stored preference text is never used for
                // network failures.
                onShowInfoAppRetryPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.", null)
            }
        }

        baseViewModel.notSupportedAppViersion.observe(this) {
            it.getContentIfNotHandled()?.let {
                // The confirm button opens the store listing through BFUtils, then returns
                // whatever the default listener returns.
                BFAlertDialogUtils.show(this, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.", "업데이트", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setTitleMessageTextAlignmentCenter()
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        BFUtils.onGoGoogleMarket(this@BaseFragmentActivity)
                        return super.onClickOk(dialog, which)
                    }
                })
            }
        }

        // logout된 상태에서 현재 activity에서 login activity를 띄우는 alert를 띄워야됨.
        baseViewModel.logout.observe(this) {
            it.getContentIfNotHandled()?.let {
                // login 정보 삭제
                BFLoginAndLogoutObservable.logoutAll(true, this)
                BFAlertDialogUtils.showLogin(this, null, null, null, "로그아웃 되었습니다.\n다시 로그인해주세요")
            }
        }
    }

    private fun setObservers() {
        lifecycleScope.launch {
            baseViewModel.infoAppSuccess.collect {
                // Loading is ignored on purpose. Every other non-success state is reported back
                // through apiResultError.
                if (it is BFResult.Loading) {
                } else if (it is BFResult.Success) {
                    // The service check runs first because it also stores the info response
                    // through setInfoApp.
                    checkedServiceCheck(it.data)
                    checkedBillingCheck(it.data)
                } else {
                    baseViewModel.apiResultError(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the fetch, so later resumes without a new trip to the
        // background do not fetch again.
        if (BuffInfo.instance.isCameBackground) {
            baseViewModel.getInfoApp()
            BuffInfo.instance.isCameBackground = false
        }
    }

    internal fun checkedServiceCheck(response: BFResponse<Info>) {
        BFUtils.setInfoApp(this, response)
        // A non-null serviceCheck starts ServiceCheckActivity for a result, using the shared
        // request code.
        if (response.result?.serviceCheck != null) {
            val intent = Intent(this, ServiceCheckActivity::class.java)
            startActivityForResult(intent, BFEnumUtils.ServiceCheckEnum.AllRequestCode.value)
        }
    }

    internal fun checkedBillingCheck(response: BFResponse<Info>) {
        // A non-null billingCheck only asks the view model to refresh the login information.
        if (response.result?.billingCheck != null) {
            baseViewModel.setMyLoginInformation()
        }
    }

    private fun onShowInfoAppRetryPopup(title: String?, message: String?, code: String?) {
        var edit_msg = message
        // Index 1 of the preference pair is a custom message, and index 0 is shown in parentheses
        // as a suffix. For example, with message null, an empty index 1 and an index 0 of "E1",
        // the text becomes the generic message ending in "(E1)".
        val errorMsgPreferences = BFError.getCustomizeMessagePreference(this, code ?: "")
        // A message supplied by the caller always wins over the stored preferences.
        if(message == null) {
            edit_msg = if(errorMsgPreferences[1].isNullOrEmpty().not()) {
                errorMsgPreferences[1]
            } else {
                if(!errorMsgPreferences[0].isNullOrEmpty()) {
                    "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${errorMsgPreferences[0]})"
                } else {
                    "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                }
            }
        }

        BFAlertDialogUtils.show(this, title, edit_msg, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                // The dialog cannot be cancelled, so the user has to press the confirm button.
                defaultDialog.setCancelable(false)
                defaultDialog.setTitleMessageTextAlignmentCenter()
            }
        })
    }
}
