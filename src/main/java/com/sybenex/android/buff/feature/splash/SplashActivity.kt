/*
 * Runs the app's launch sequence as a chain of asynchronous steps. Each step is started by a
 * SplashViewModel call and finished by one of the collectors or LiveData observers that onCreate
 * sets up. After an optional server-choice dialog, init fetches API info, startApplication records
 * any deep link and fetches app info, then login and user info follow. Next, showMainActivity
 * sends the push click log, and the agreement, notification-permission and main-screen steps run.
 * The isAppLoadSuccess flag lets only the first of showMainActivity, showForceUpdatePopup or
 * showServiceCheckActivity proceed, and onActivityResult clears it so a returning screen can
 * restart from app info.
 */
package com.sybenex.android.buff.feature.splash

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFEnumUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkInfoManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.ActivitySplashBinding
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.ServiceCheckActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : BaseActivity() {
    /**
     * The same instance as this, read inside the force-update dialog's listener, where a bare this
     * would mean the listener object.
     */
    private var self: SplashActivity = this

    private lateinit var binding: ActivitySplashBinding
    internal val splashViewModel: SplashViewModel by viewModels()
    private var retryCount: Int = 0
    private val ACCESS_REQUEST_CODE = 1
    /**
     * Set by whichever of showMainActivity, showForceUpdatePopup and showServiceCheckActivity runs
     * first; while it is true the other two return at once. Only onActivityResult sets it back to
     * false.
     */
    private var isAppLoadSuccess = false
    /**
     * True while a retry dialog is on screen, so repeated failures show a single dialog; that
     * dialog's OK clears it.
     */
    private var isRetryPopup = false
    /**
     * Counts denials that came with a rationale: the first shows the explanation dialog, the
     * second gives up.
     */
    private var notificationPermissionDeniedCount = 0

    /**
     * Observers are attached before init starts any request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BFUtils.setScreenOrientation(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setLiveData()
        setLiveDataViewerError()
        setObservers()

        // A stored server type makes the user choose, before anything loads, between switching to
        // live and keeping that server.
        val serverType = UserPreference.getServerType(this)
        Log.e("SplashActivity", "onCreate: serverType = $serverType")
        if (serverType != null) {
            BFAlertDialogUtils.show(this, null,
                "현재: ${serverType}망에 접속 중입니다.\nlive망으로 변경하시겠습니까?",
                "live망으로 변경", "${serverType}망 유지", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.isBackButtonLock = true
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        BFUtils.appClearData(this@SplashActivity, false)
                        init()
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        // Maps the stored name to a ServerType; any name outside the four listed,
                        // e.g. "dev", falls back to LIVE.
                        BFUtils.APIServer =  when(serverType){
                            "live" -> BFUtils.ServerType.LIVE
                            "rc" -> BFUtils.ServerType.RC
                            "stage" -> BFUtils.ServerType.STAGE
                            "opdev" -> BFUtils.ServerType.OPDEV
                            else -> BFUtils.ServerType.LIVE
                        }
                        init()
                        return super.onClickCancel(dialog, which)
                    }

                })
        } else {
            BFUtils.APIServer = BFUtils.ServerType.LIVE
            init()
        }
    }

    /**
     * OPDEV skips getApiInfo by writing the API address directly and running startApplication at
     * once. Every other server waits for ApiInfoCollector to call startApplication.
     */
    private fun init(){
        BFAILog.getInstance().init()

        if(BFUtils.APIServer == BFUtils.ServerType.OPDEV){
            UserPreference.setBuffAPI(this, "https://op-api.service.example")
            startApplication()
        }else{
            splashViewModel.getApiInfo()
        }
    }

    /**
     * Settles the pending push URL, logs a push click when one is set, registers the network
     * monitor and requests app info, whose result InfoCollector handles.
     */
    fun startApplication() {
        // A launch without data (from the launcher) has no deep link to look at.
        val data = intent.data?.toString().orEmpty()
        // A link carrying any of these af_ parameters, e.g. one ending in af_dp=x, clears pushUrl.
        // Any other data, or none, becomes pushUrl unless isSchemeBlock is set, in which case
        // pushUrl is left unchanged.
        if (data.contains("af_adset") || data.contains("af_channel") || data.contains("af_deeplink") || data.contains("af_dp")) {
            BuffInfo.getInstance().pushUrl = null
        } else {
            if (!BuffInfo.getInstance().isSchemeBlock) {
                BuffInfo.getInstance().pushUrl = intent.data
            }
        }

        // A non-null pushUrl, whether from this intent or kept from before, sends the push click
        // log with pushTitle.
        if (BuffInfo.getInstance().pushUrl != null) {
            BFGAClickLog.sendGAClickPushLog(this, BuffInfo.getInstance().pushTitle)
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_500)


        BFNetworkInfoManager.create(this)
        BFNetworkInfoManager.register()
        splashViewModel.getInfoApp()
    }

    /**
     * Called from showMainActivity. With a statisticsLogIdx extra, e.g. "42", it requests
     * /v2/push/statistics/log/click/42, and PushLogCollector calls checkAgreement when the result
     * arrives. Without the extra, checkAgreement runs directly, so both paths reach the same step.
     */
    private fun sendPushLogIdx() {
        val url = intent.getStringExtra("statisticsLogIdx")

        if (url != null) {
            val logUrl = "/v2/push/statistics/log/click/" + url;
            Log.d("SplashActivity", "startApplication: url = $logUrl")
            splashViewModel.sendPushStatisticsLog(logUrl)
        } else {
            checkAgreement()
        }
    }


    /**
     * Runs on every emission of LoginStateCollector and every non-loading login result. It
     * registers the push token, then fetches user info when the session is valid. Otherwise it
     * treats the user as agreed, with status code 1, and goes straight to showMainActivity.
     */
    fun reLoginComplete() {
        Log.d("SplashActivity", "reLoginComplete: ")
        splashViewModel.initPushTokenRegister(this)

        if (AccountPreference.hasValidLoginSession(this)) {
            splashViewModel.getUserInfo()
        } else {
            splashViewModel.isAgreement = true
            splashViewModel.buffUserStatusCode = 1
            showMainActivity()
        }
    }

    private fun setLiveData() {
        splashViewModel.showMainActivity.observe(this) {
            it.getContentIfNotHandled()?.let {
                showMainActivity()
            }
        }
    }

    /**
     * Turns each error event from the view model into a dialog; each observer acts only when
     * getContentIfNotHandled returns content.
     */
    private fun setLiveDataViewerError() {
        splashViewModel.infoAppRetry.observe(this) {
            it.getContentIfNotHandled()?.let {
                // The event holds title, message and code in that order.
                showInfoAppRetryPopup(it[0], it[1], it[2])
            }
        }

        splashViewModel.bfApiError.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                // Index 0 must parse as an Int code; index 1 is passed as the message, which
                // selects the untitled message branch of showBFApiErrorPopup.
                showBFApiErrorPopup(this, it[0].toInt(), null, it[1])
            }
        }

        splashViewModel.apiError.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                showBFApiErrorPopup(this, it.toInt())
            }
        }


        splashViewModel.networkError.observe(this) {
            it.getContentIfNotHandled()?.let {
                // The code -1 goes unused because a message is supplied.
                showBFApiErrorPopup(this, -1, "네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.")
            }
        }

        splashViewModel.logout.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                BFLoginAndLogoutObservable.logoutAll(true, this)
                BFAlertDialogUtils.showLogin(this, null,
                    null,
                    null, "로그아웃 되었습니다.\n다시 로그인해주세요", null)
            }
        }

        splashViewModel.notSupportedAppVersion.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                BFAlertDialogUtils.show(this, null,
                    "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                    "업데이트", "취소", MarketDialogListener(this))
            }
        }

        splashViewModel.serviceCheck.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                // A service-check event repeats the app-info request instead of opening a screen.
                splashViewModel.getInfoApp()
            }
        }

        splashViewModel.billingCheck.observe(this, BillingCheckEventHandler)

        splashViewModel.socketTimeout.observe(this) { it ->
            it.getContentIfNotHandled()?.let {
                // A socket timeout shows the retry dialog with code "T", which is looked up for
                // its message.
                showInfoAppRetryPopup(null, null, "T")
            }
        }
    }


    /**
     * Each flow is collected in lifecycleScope, so collection ends when the activity is destroyed.
     * The last two use launchWhenStarted, which suspends collection while the activity is below
     * STARTED, so their results are handled only once the screen is started.
     */
    private fun setObservers() {
        lifecycleScope.launch { // API 정보
            splashViewModel.apiInfo.collect(ApiInfoCollector(this@SplashActivity, this))
        }

        lifecycleScope.launch { // 유저정보
            // UserInfoCollector takes the scope first and the activity second, the reverse of
            // ApiInfoCollector.
            splashViewModel.userInfo.collect(UserInfoCollector(this, this@SplashActivity))
        }

        lifecycleScope.launch { // 코인정보
            splashViewModel.coinInfo.collect(CoinInfoCollector(this@SplashActivity))
        }

        lifecycleScope.launch { // 앱정보
            splashViewModel.appInfo.collect(InfoCollector(this@SplashActivity))
        }

        lifecycleScope.launch { // 푸시 통계
            splashViewModel.pushStatistics.collect(PushLogCollector(this@SplashActivity))
        }

        lifecycleScope.launchWhenStarted { // 재로그인 확인
            splashViewModel.reLoginComplete.collect(LoginStateCollector(this@SplashActivity))
        }

        lifecycleScope.launchWhenStarted { // 로그인 확인
            splashViewModel.login.collect(LoginCollector(this@SplashActivity))
        }

    }


    /**
     * Shows a non-cancelable dialog whose only button retries getInfoApp. An explicit message
     * wins; otherwise the code, empty when null, is looked up. A stored custom message is shown as
     * is; failing that, a stored code is appended to the generic text, and failing both, the
     * generic text is shown alone.
     */
    fun showInfoAppRetryPopup(title: String?, message: String?, code: String?) {
        if (isRetryPopup) {
            return
        } else {
            isRetryPopup = true
        }

        val content = BFError.getCustomizeMessagePreference(this, code?: "")
        BFAlertDialogUtils.show(this, title,
            message ?: if (!TextUtils.isEmpty(content[1])) {
                content[1].toString()
            } else if (!TextUtils.isEmpty(content[0])) {
                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${content[0]})"
            } else {
                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
            },
            "재시도", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    isRetryPopup = false
                    retryCount = 0
                    // If loading already succeeded while the dialog was open, OK returns true
                    // without calling super or refetching.
                    if (isAppLoadSuccess) {
                        return true
                    }
                    splashViewModel.getInfoApp()
                    return super.onClickOk(dialog, which)
                }

            })
    }

    /**
     * A message that is exactly two double-quote characters selects the default force-update text.
     * Any other message, including an empty one, goes into the sub-message template after each
     * literal backslash-n pair becomes the system line separator. For example, the characters A,
     * backslash, n, B become A and B on two lines.
     */
    private fun getUpdateMinVersionMessage(updateMinVersionMessage: String): String {
        var message = when (updateMinVersionMessage) {
            "\"\"" -> getString(R.string.popup_force_update_message)
            else -> {
                var subMessage = updateMinVersionMessage
                if (subMessage.contains("\\n")) {
                    // If line.separator is null, the backslash-n pairs stay as they are.
                    val line: String? = System.getProperty("line.separator")
                    line?.let { subMessage = subMessage.replace("\\n", it) }
                }
                getString(R.string.popup_force_update_add_sub_message, subMessage)
            }
        }

        return message
    }

    /**
     * Claims isAppLoadSuccess, so no later result can start the main step behind this dialog. OK
     * calls onGoGoogleMarket, and nothing here finishes the activity or lets loading continue.
     */
    fun showForceUpdatePopup(updateMinVersionMessage: String) {
        if (isAppLoadSuccess)
            return
        else
            isAppLoadSuccess = true

        BFAlertDialogUtils.show(this,
            getString(R.string.popup_force_update_tilte),
            getUpdateMinVersionMessage(updateMinVersionMessage),
            getString(R.string.popup_force_update_button),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.isBackButtonLock = true
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    BFUtils.onGoGoogleMarket(self)
                    return super.onClickOk(dialog, which)
                }
            })
    }

    fun showServiceCheckActivity() {
        if(isAppLoadSuccess)
            return
        else
            isAppLoadSuccess = true

        // When ServiceCheckActivity returns, onActivityResult clears the flag and, on RESULT_OK,
        // requests app info again.
        startActivityForResult(Intent(this, ServiceCheckActivity::class.java).apply { }, BFEnumUtils.ServiceCheckEnum.SplashRequestCode.value)
    }

    /**
     * This does not start MainActivity: it claims the load flag and moves on to the push-log step.
     * Only startMain opens MainActivity, later on.
     */
    fun showMainActivity() {
        Log.d("SplashActivity", "showMainActivity: ")
        if (isAppLoadSuccess)
            return
        else
            isAppLoadSuccess = true
        sendPushLogIdx()
    }

    /**
     * Without agreement, the terms screen opens with viewType "splash" and the app info, and this
     * activity finishes. With agreement, checkAccess continues toward the main screen.
     */
    fun checkAgreement() {
        if (!splashViewModel.isAgreement) {
            startActivity(Intent(this, TermsActivity::class.java).apply {
                putExtra("viewType", "splash")
                putExtra("info", splashViewModel.buffInfo)
            })
            finish()
        } else {
            checkAccess()
        }
    }

    /**
     * Unless isSchemeBlock is set, opens MainActivity with the app info and status code; the
     * activity finishes in both cases.
     */
    fun startMain() {
        if (!BuffInfo.getInstance().isSchemeBlock) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("info", splashViewModel.buffInfo)
                putExtra("buffUserStatusCode", splashViewModel.buffUserStatusCode)
            })
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        finish()
    }

    /**
     * Plays the logo animation and waits 1130 ms in a started-only coroutine before deciding. On
     * TIRAMISU and later, the permission is requested only when it is not granted and has not been
     * settled before; every other case goes straight to startMain.
     */
    private fun checkAccess() {
        binding.splashAppLogoViewLottie.playAnimation()
        lifecycleScope.launchWhenStarted {

            delay(1130)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this@SplashActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !UserPreference.isPermissionCheck(this@SplashActivity)) {
                    requestPostNotificationPermission()
                } else {
                    startMain()
                }
            } else {
                startMain()
            }
        }
    }


    fun requestPostNotificationPermission() {
        postNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * activity result API requires.
     */
    private val postNotificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            UserPreference.setPermissionCheck(this@SplashActivity, true)
            startMain()
        } else {
            // The first denial with a rationale makes the count 1 and shows the explanation
            // dialog; a second makes it 2 and gives up. A denial without a rationale gives up at
            // once. Giving up stores the permission check, so checkAccess stops asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@SplashActivity, Manifest.permission.POST_NOTIFICATIONS)) {
                notificationPermissionDeniedCount++
                if (notificationPermissionDeniedCount < 2) { //퍼미션이 거절된경우는 실행
                    BFAlertDialogUtils.show(this@SplashActivity, getString(R.string.str_access_recommend_popup_title), getString(R.string.str_access_recommend_popup_message), getString(R.string.str_access_ok), getString(R.string.str_access_cancel), PostNotificationDialogListener(this@SplashActivity))

                } else {
                    UserPreference.setPermissionCheck(this@SplashActivity, true)
                    startMain()
                }
            } else {
                UserPreference.setPermissionCheck(this@SplashActivity, true)
                startMain()
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning screen clears the load flag, so the next app-info result can again open a
        // dialog or the main step.
        isAppLoadSuccess = false
        retryCount = 0

        // Request code 0 and the service-check code both retry getInfoApp, but only on RESULT_OK;
        // any other result does nothing further here.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                splashViewModel.getInfoApp()
            }
        } else if (requestCode == BFEnumUtils.ServiceCheckEnum.SplashRequestCode.value) {
            if (resultCode == Activity.RESULT_OK) {
                splashViewModel.getInfoApp()
            }
        }
    }

    /**
     * Both branches show a non-cancelable dialog whose OK finishes the activity. With a message,
     * the title and message are shown as given. Without one, the code is looked up the same way as
     * in showInfoAppRetryPopup.
     */
    private fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message : String? = null) {
        if (message != null) {
            BFAlertDialogUtils.show(context, title, message, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    defaultDialog.setCancelable(false)
                    super.onInit(defaultDialog)
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    finish()
                    return super.onClickOk(dialog, which)
                }

            })
        } else {
            val content = BFError.getCustomizeMessagePreference(this, code.toString())
            BFAlertDialogUtils.show(context, null,
                if (!TextUtils.isEmpty(content[1])) {
                    content[1].toString()
                } else if (!TextUtils.isEmpty(content[0])) {
                    "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${content[0]})"
                } else {
                    "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                },
                "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        defaultDialog.setCancelable(false)
                        super.onInit(defaultDialog)
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }

                })
        }

    }
}
