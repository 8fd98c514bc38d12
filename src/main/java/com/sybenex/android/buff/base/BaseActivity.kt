/*
 * Serves as the base Activity that screens extend, turning BaseViewModel and LoginViewModel events
 * into dialogs, screen launches and login steps. LiveData events are wired in setLiveData, and
 * Flow results are collected in setObservers and setLoginObservers; both are set up once in
 * onCreate. A Timer calls baseViewModel.getInfoApp every 30 minutes, but only while the screen is
 * resumed: it is restarted in onResume and cancelled in onPause. The results of that call come
 * back through infoAppSuccess into checkedServiceCheck and checkedBillingCheck. State is shared
 * through the BuffInfo.instance singleton flags, which this class reads and resets.
 */
package com.sybenex.android.buff.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFEnumUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.enums.NcSDKErrorCode
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.feature.common.LoginViewModel
import com.sybenex.android.buff.feature.common.ServiceCheckActivity
import com.sybenex.android.buff.feature.more.SecessionActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.mop.NcAuth
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Open so that feature screens inherit the shared error dialogs, refresh timer and token login;
 * subclasses reach the view model through the public baseViewModel.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * Public so subclasses can use the same instance whose LiveData and flows this class already
     * observes.
     */
    val baseViewModel: BaseViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    var loadingDialog: AppCompatDialog? = null

    private val TIMER_PERIOD = 1800000L     //30min
    /**
     * The first getInfoApp call runs 5000 ms (5 s) after the timer is created; later calls follow
     * every TIMER_PERIOD.
     */
    private val INIT_TIMER_PERIOD = 5000L

    /**
     * Null means no timer is scheduled; startTimer only creates one while this is null, so
     * cancelTimer must reset it.
     */
    private var timerTask: Timer? = null

    /**
     * The terms launcher is registered here, before the observers that launch it, because
     * registerForActivityResult must be called before the Activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BFUtils.setScreenOrientation(this)
        startTimer()
        setTermsResultLauncher()

        BuffInfo.instance.isUpdateAppInfo = false

        setLiveData()
        setObservers()
    }

    private lateinit var resultTermsLauncher: ActivityResultLauncher<Intent>
    /**
     * Only RESULT_OK from TermsActivity triggers loginAll; a cancelled or other result is ignored.
     */
    private fun setTermsResultLauncher() {
        resultTermsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    BFLoginAndLogoutObservable.loginAll(this)
                }
            }
    }

    /**
     * Each observer acts only when getContentIfNotHandled returns content, so the same event is
     * not handled twice.
     */
    private fun setLiveData() {
        baseViewModel.bfApiError.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // Element 0 is parsed as the Int error code and element 1 is passed as the
                // message; a non-numeric element 0 makes toInt throw.
                BFError.showBFErrorDialog(this, it[0].toInt(), null, it[1])
            }
        }

        baseViewModel.apiError.observe(this) { event ->
            event.getContentIfNotHandled()?.let { code ->
                showApiErrorPopup(code = code)
            }
        }

        baseViewModel.networkError.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // A network failure carries no code, so fixed title and message strings go to the
                // shared popup.
                showApiErrorPopup(
                    title = "네트워크 연결 실패",
                    message = "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요."
                )
            }
        }

        baseViewModel.notSupportedAppViersion.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                BFAlertDialogUtils.show(
                    this,
                    null,
                    "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                    "업데이트",
                    "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            defaultDialog.setTitleMessageTextAlignmentCenter()
                        }

                        // OK opens the store listing and then returns the default result, so the
                        // dialog still closes in the usual way.
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            BFUtils.onGoGoogleMarket(this@BaseActivity)
                            return super.onClickOk(dialog, which)
                        }
                    },
                )
            }
        }

        baseViewModel.logout.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // The local logout runs before the login prompt, so the prompt appears over a
                // signed-out state.
                BFLoginAndLogoutObservable.logoutAll(true, this)
                BFAlertDialogUtils.showLogin(
                    this,
                    message ="로그아웃 되었습니다.\n다시 로그인해주세요"
                )
            }
        }

        baseViewModel.serviceCheck.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // The app info is requested again, and the reply reaches checkedServiceCheck
                // through the infoAppSuccess collector.
                baseViewModel.getInfoApp()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Because onCreate already started a timer, this replaces it; the first refresh then fires
        // 5 s after each resume, not after onCreate.
        reStartTimer()

        if (BuffInfo.instance.isCameBackground) {
            BuffInfo.instance.isCameBackground = false
        }

        // The flag stays set until the appInfoForFirstPayment collector clears it, so each resume
        // repeats the request until then.
        if (BuffInfo.instance.isAgreementFirstPayment) {
            baseViewModel.getAppInfoForFirstPayment()
        }
    }

    /**
     * Logs in with token only when token is non-empty and there is no valid session; otherwise
     * tokenLoginAction runs at once. On success it fetches a fresh authn token for the stored app
     * id and passes it, with the action, to loginToken, whose outcome arrives through the base
     * login flows.
     */
    fun ncLoginByAuthToken(
        token: String?,
        tokenLoginAction: () -> Unit
    ) {
        if (token.isNullOrEmpty().not() && !AccountPreference.hasValidLoginSession()) {
            NcAuth.loginByAuthnToken(this, token ?: "") { result ->
                if (result.isSucceed) {
                    // With no stored app id nothing further happens, and tokenLoginAction is never
                    // called.
                    UserPreference.getAppId(this)?.let { appId ->
                        NcAuth.getAuthnToken(appId) { response ->
                            if (response.isSucceed) {
                                val newToken = response.data.optString("authn_token")
                                loginViewModel.loginToken(
                                    newToken,
                                    true,
                                    tokenLoginAction
                                )
                            } else {
                                response.error?.let { data ->
                                    val code = data.get("error")
                                    // A non-Int error code shows no dialog; code 100108 returns
                                    // silently.
                                    if (code is Int) {
                                        if (code == 100108) return@getAuthnToken

                                        // Codes the view model recognises get the mapped
                                        // NcSDKErrorCode dialog; the rest fall back to the SDK's
                                        // message string, if it has one.
                                        if (loginViewModel.isCheckNcSdkErrorCode(code)) {
                                            ncLoginError(loginViewModel.convertNcSdkErrorCode(code))
                                        } else {
                                            (data.get("message") as? String)?.let { message ->
                                                ncLoginError(message)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Failure of the first login step uses the same rules as the token fetch
                    // above.
                    result.error?.let { data ->
                        val code = data.get("error")
                        if (code is Int) {
                            if (code == 100108) return@loginByAuthnToken

                            if (loginViewModel.isCheckNcSdkErrorCode(code)) {
                                ncLoginError(loginViewModel.convertNcSdkErrorCode(code))
                            } else {
                                (data.get("message") as? String)?.let { message ->
                                    ncLoginError(message)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            tokenLoginAction()
        }
    }

    override fun onPause() {
        super.onPause()

        cancelTimer()
    }

    private fun setObservers() {
        setLoginObservers()

        // Collects only while STARTED, so popups are not shown on a stopped screen.
        lifecycleScope.launchWhenStarted {
            baseViewModel.appInfoForFirstPayment.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        // A Success with a null result does nothing and leaves
                        // isAgreementFirstPayment set.
                        result.data.result?.let { info ->
                            BFUtils.setInfo(info)

                            if (info.billingCheck == null) {
                                val imgUrl  = UserPreference.getFirstPaymentPopupImageUrl(this@BaseActivity)

                                // A pending promotion popup is shown first, and the first-payment
                                // popup follows only if button 1 is pressed and an image URL is
                                // stored; any button clears the promotion.
                                if (BuffInfo.instance.BMPromotionPopup != null) {
                                    BFAlertDialogUtils.showPopup(
                                        this@BaseActivity,
                                        Glide.with(this@BaseActivity),
                                        BuffInfo.instance.BMPromotionPopup,
                                        ""
                                    ) { button, _ ->
                                        if (button == 1 && imgUrl != null) {
                                            BFUtils.showFirstPaymentPopup(this@BaseActivity, false,false)
                                        }
                                        BuffInfo.instance.BMPromotionPopup = null
                                    }
                                } else if (imgUrl != null) {
                                    BFUtils.showFirstPaymentPopup(this@BaseActivity, false,false)
                                }

                                // Cleared only when billingCheck is null; when it is non-null, the
                                // next onResume sends the request again.
                                BuffInfo.instance.isAgreementFirstPayment = false
                            }
                        }
                    }
                    // Any result other than Success or Loading goes to apiResultError; Loading
                    // falls to the empty else.
                    !is BFResult.Loading -> {
                        baseViewModel.apiResultError(result)
                    }
                    else -> {}
                }
            }
        }

        // Uses plain launch, unlike the others, so app-info results are collected for the whole
        // lifecycleScope, including while stopped.
        lifecycleScope.launch {
            baseViewModel.infoAppSuccess.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        // The service check runs first because it also stores the info through
                        // setInfoApp before the billing check reads the same response.
                        checkedServiceCheck(result.data)
                        checkedBillingCheck(result.data)
                    }
                    !is BFResult.Loading -> {
                        baseViewModel.apiResultError(result)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setLoginObservers() {
        lifecycleScope.launchWhenStarted {
            loginViewModel.baseShowSecession.collect {
                val intent = Intent(this@BaseActivity, SecessionActivity::class.java)
                // The status code 4 is passed as is for SecessionActivity to read.
                intent.putExtra("buffUserStatusCode", 4)
                startActivity(intent)
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.baseLoginError.collect {
                onLoginError(it.first, it.second)
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.baseLoginSuccess.collect {
                // The success event carries an optional callback, and a null one is skipped.
                it?.invoke()
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.baseShowTerms.collect {
                val intent = Intent(this@BaseActivity, TermsActivity::class.java)
                resultTermsLauncher.launch(intent)
            }
        }
    }


    /**
     * Matches by code and not by identity, so any entry sharing a listed code gets the same text;
     * unlisted codes leave message empty and no dialog appears.
     */
    private fun ncLoginError(type: NcSDKErrorCode) {
        var message = ""
        when {
            type.code == NcSDKErrorCode.NetErrorBanned.code
                    || type.code == NcSDKErrorCode.NetErrorGameBanned.code
                    || type.code == NcSDKErrorCode.NetErrAccsPermissionBanned.code -> {
                message = getString(R.string.str_login_error_user_banned)
            }
            type.code == NcSDKErrorCode.EnvoyProxyHealthCheckFail.code
                    || type.code == NcSDKErrorCode.EnvoyProxyCircuitBreaking.code
                    || type.code == NcSDKErrorCode.EnvoyProxyTimeOut.code -> {
                // The numeric code is passed as a string into the format, so the user can see
                // which proxy error happened.
                message = getString(R.string.str_login_error_service_delay_format, "${type.code}")
            }
            type.code == NcSDKErrorCode.BrowserNotFound.code -> {
                message =
                    getString(R.string.str_login_error_browser_not_found_format, "${type.code}")
            }
        }
        if (message.isNotEmpty()) {
            BFAlertDialogUtils.show(
                this,
                null,
                message,
                getString(R.string.str_common_button_confirm),
                null
            )
        }
    }

    /**
     * An empty message shows nothing, which covers an SDK error whose message string is empty.
     */
    private fun ncLoginError(message: String) {
        if (message.isNotEmpty()) {
            BFAlertDialogUtils.show(
                this,
                null,
                message,
                getString(R.string.str_common_button_confirm),
                null
            )
        }
    }

    /**
     * Always stores the info; ServiceCheckActivity opens only when serviceCheck is non-null, with
     * the shared request code for the result.
     */
    fun checkedServiceCheck(info: BFResponse<Info>) {
        BFUtils.setInfoApp(this, info)
        info.result?.let { result ->
            if (result.serviceCheck != null) {
                startActivityForResult(
                    Intent(this, ServiceCheckActivity::class.java),
                    BFEnumUtils.ServiceCheckEnum.AllRequestCode.value
                )
            }
        }
    }

    /**
     * A non-null message takes priority; the generic text is used only when message is null and
     * code is "100002"; any other case shows nothing.
     */
    private fun onLoginError(code: String?, message: String?) {
        when {
            message != null -> {
                BFAlertDialogUtils.show(
                    this,
                    null,
                    message,
                    getString(R.string.str_common_button_confirm),
                    null,
                    null
                )
            }
            code == "100002" -> {
                BFAlertDialogUtils.show(
                    this,
                    null,
                    getString(R.string.str_common_unexpected_error_simple),
                    getString(R.string.str_common_button_confirm),
                    null,
                    null
                )
            }
        }
    }

    /**
     * A non-null billingCheck makes the view model reload the login information; a null result or
     * field does nothing.
     */
    fun checkedBillingCheck(info: BFResponse<Info>) {
        info.result?.let { result ->
            if (result.billingCheck != null) {
                baseViewModel.setMyLoginInformation()
            }
        }
    }

    /**
     * Text is picked in this order: the explicit message, the stored client message, then a
     * generic text with the code appended, then the generic text alone. For example, with no
     * message and a stored entry ["E1", ""], the text ends with "(E1)". The dialog cannot be
     * cancelled, so the user has to press the button.
     */
    fun showApiErrorPopup(title: String? = null, message: String? = null, code: String? = null) {
        // index 1 holds the client message, index 0 the error code
        val customizeMessage = BFError.getCustomizeMessagePreference(this, code ?: "")
        val text = when {
            message != null -> message
            customizeMessage[1].isNullOrEmpty().not() -> customizeMessage[1]
            customizeMessage[0].isNullOrEmpty().not() -> "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${customizeMessage[0]})"
            else -> "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
        }

        BFAlertDialogUtils.show(
            this,
            title,
            text,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }
            }
        )
    }


    private fun startTimer() {
        if (timerTask == null) {
            // kotlin.concurrent.timer runs the block on its own background thread, not the main
            // thread.
            timerTask = timer(period = TIMER_PERIOD, initialDelay = INIT_TIMER_PERIOD) {
                baseViewModel.getInfoApp()
            }
        }
    }

    private fun reStartTimer() {
        // Both branches end in startTimer; cancelling first ensures that only one timer is
        // scheduled.
        if (timerTask == null) startTimer()
        else {
            cancelTimer()
            startTimer()
        }
    }

    private fun cancelTimer() {
        // Timer.cancel stops later runs, and nulling the field lets startTimer schedule again.
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
    }

    fun enableSchemeBlock() {
        // Sets the global BuffInfo flag, so the block stays in effect across screens until
        // disableSchemeBlock is called.
        BuffInfo.instance.isSchemeBlock = true
    }

    fun disableSchemeBlock() {
        BuffInfo.instance.isSchemeBlock = false
    }
}
