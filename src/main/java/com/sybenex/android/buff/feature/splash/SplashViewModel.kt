/*
 * Runs the splash screen's startup sequence. Each fetch method starts a use case in viewModelScope
 * and re-emits its results on a SharedFlow that the screen collects, while outcomes that need a
 * screen reaction are posted as one-shot Event values on LiveData. Once app info arrives, the
 * screen is expected to hand it to infoAppResultSetting. That method stores the info, reconciles
 * the saved login session with the device session (re-logging in through NcAuth when needed),
 * registers the push token, and then either loads user info or signals showMainActivity. Failed
 * results go through apiResultError, and buffInfo, buffUserStatusCode and isAgreement hold state
 * filled during this sequence.
 */
package com.sybenex.android.buff.feature.splash

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.messaging.FirebaseMessaging
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.domain.usecase.GetApiInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSendPushStatisticsLogUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoParameter
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLoginTokenUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisterPushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.RegisterPushDeviceParameter
import com.sybenex.android.buff.core.model.ApiInfo
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import com.sybenex.android.buff.core.model.Config
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.model.PushLog
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val getApiInfoUseCase: GetApiInfoUseCase,
    internal val getInfoAppUseCase: GetInfoAppUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getSendPushStatisticsLogUseCase: GetSendPushStatisticsLogUseCase,
    private val getCoinInfoUseCase: GetCoinInfoUseCase,
    internal val postAdInfoUseCase: PostAdInfoUseCase,
    private val postRegisterPushDeviceUseCase: PostRegisterPushDeviceUseCase,
    private val postLoginTokenUseCase: PostLoginTokenUseCase
) : ViewModel() {

    private val TAG = "SplashViewModel"

    public var buffInfo: Info? = null

    /**
     * Stays 0 until a path that posts showMainActivity sets it: from cached user info (defaulting
     * to 1 when the status is null) or to 1 when there is no valid session.
     */
    public var buffUserStatusCode: Int = 0
    public var isAgreement: Boolean = false

    /**
     * The payload is always a three-slot list of title, message and code. Network errors fill only
     * title and message. Other errors leave both null and put a code in the last slot: "TC" for
     * the info timeout, "TS" for a socket timeout, or the numeric API code as text.
     */
    private val _infoAppRetry = MutableLiveData<Event<MutableList<String?>>>()
    public val infoAppRetry: LiveData<Event<MutableList<String?>>>
        get() = _infoAppRetry

    private val _bfApiError = MutableLiveData<Event<MutableList<String>>>()
    public val bfApiError: LiveData<Event<MutableList<String>>>
        get() = _bfApiError

    private val _apiError = MutableLiveData<Event<String>>()
    public val apiError: LiveData<Event<String>>
        get() = _apiError

    private val _networkError = MutableLiveData<Event<Unit>>()
    public val networkError: LiveData<Event<Unit>>
        get() = _networkError

    private val _notSupportedAppVersion = MutableLiveData<Event<Unit>>()
    public val notSupportedAppVersion: LiveData<Event<Unit>>
        get() = _notSupportedAppVersion

    private val _logout = MutableLiveData<Event<Unit>>()
    public val logout: LiveData<Event<Unit>>
        get() = _logout

    private val _serviceCheck = MutableLiveData<Event<Unit>>()
    public val serviceCheck: LiveData<Event<Unit>>
        get() = _serviceCheck

    private val _billingCheck = MutableLiveData<Event<Unit>>()
    public val billingCheck: LiveData<Event<Unit>>
        get() = _billingCheck

    private val _socketTimeout = MutableLiveData<Event<Unit>>()
    public val socketTimeout: LiveData<Event<Unit>>
        get() = _socketTimeout

    private val _showMainActivity = MutableLiveData<Event<Unit>>()
    public val showMainActivity: LiveData<Event<Unit>>
        get() = _showMainActivity

    /**
     * These flows use the default MutableSharedFlow settings, with no replay and no buffer. A
     * value emitted while nobody collects is dropped, and emit suspends until every collector
     * takes it, so the screen must collect before calling the matching fetch.
     */
    internal val _apiInfo = MutableSharedFlow<BFResult<BFResponse<ApiInfo>>>()
    public val apiInfo: SharedFlow<BFResult<BFResponse<ApiInfo>>> = _apiInfo.asSharedFlow()

    internal val _userInfo = MutableSharedFlow<BFResult<BFResponse<UserInfo>>>()
    public val userInfo: SharedFlow<BFResult<BFResponse<UserInfo>>> = _userInfo.asSharedFlow()

    internal val _coinInfo = MutableSharedFlow<BFResult<BFResponse<CoinInfo>>>()
    public val coinInfo: SharedFlow<BFResult<BFResponse<CoinInfo>>> = _coinInfo.asSharedFlow()

    internal val _appInfo = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    public val appInfo: SharedFlow<BFResult<BFResponse<Info>>> = _appInfo.asSharedFlow()

    internal val _pushStatistics = MutableSharedFlow<BFResult<BFResponse<PushLog>?>>()
    public val pushStatistics: SharedFlow<BFResult<BFResponse<PushLog>?>> = _pushStatistics.asSharedFlow()

    /**
     * In the code here this only ever receives false, because reLogin's callback is called with
     * false alone. A successful token exchange is reported through login instead.
     */
    internal val _reLoginComplete = MutableSharedFlow<Boolean>()
    public val reLoginComplete: SharedFlow<Boolean> = _reLoginComplete.asSharedFlow()

    internal val _login = MutableSharedFlow<BFResult<BFResponse<Login>>>()
    public val login: SharedFlow<BFResult<BFResponse<Login>>> = _login.asSharedFlow()

    public fun sendPushStatisticsLog(url: String) {
        Log.d(TAG, "sendPushStatisticsLog: url = ${url}")
        viewModelScope.launch {
            // Every result the use case yields is forwarded as is; nothing is filtered or
            // interpreted here.
            getSendPushStatisticsLogUseCase(url).collect{
                _pushStatistics.emit(it)
            }
        }
    }

    public fun getApiInfo() {
        Log.d(TAG, "getApiInfo")
        viewModelScope.launch {
            getApiInfoUseCase(Unit).collect{
                _apiInfo.emit(it)
            }
        }
    }

    fun defaultBuffApiToPreference(context: Context) {
        // The when is exhaustive over ServerType, so adding a server type will not compile until
        // it gets a base address here.
        val defaultApi : String = when (BFUtils.APIServer) {
            BFUtils.ServerType.OPDEV -> "http://opdev-api.service.example:30234"
            BFUtils.ServerType.RC -> "https://rc-api.service.example/"
            BFUtils.ServerType.STAGE -> "https://stage-api.service.example/"
            BFUtils.ServerType.LIVE -> "https://api.service.example/"
        }
        UserPreference.setBuffAPI(context, defaultApi)
    }

    public fun getUserInfo() {
        Log.d(TAG, "getUserInfo: ")
        // Cached user info short-circuits the network call. Only when BFUtils has nothing cached
        // is the use case run, and its results go to userInfo for the screen to handle.
        BFUtils.getUserInfo()?.let { userInfo ->
            isAgreement = userInfo.isAgreement
            buffUserStatusCode = userInfo.buffUserStatus?.code ?: 1
            _showMainActivity.postValue(Event(Unit))
        } ?: run {
            viewModelScope.launch {
                getUserInfoUseCase(Unit).collect {
                    _userInfo.emit(it)
                }
            }
        }
    }

    public fun getCoinInfo() {
        Log.d(TAG, "getCoinInfo: ")
        viewModelScope.launch {
            getCoinInfoUseCase(Unit).collect {
                _coinInfo.emit(it)
            }
        }
    }

    fun getAdInfo(context: Context) {
        // All three values must be present before any request is made; otherwise the method does
        // nothing and the stored free-ad values keep their old contents.
        if (AccountPreference.hasValidLoginSession(context) && AccountPreference.getUserIdx(context) != null && UserPreference.getAdId(context) != null) {
            viewModelScope.launch {
                val userIdx = AccountPreference.getUserIdx(context)
                val adId = UserPreference.getAdId(context)
                // Only a successful response updates preferences. A missing "ad_coin" or "ad_cnt"
                // key, or a null body, stores 0 for that value.
                postAdInfoUseCase(PostAdInfoParameter("PINCRUX_PUBKEY", userIdx, "1", adId)).collectLatest { response ->
                    if (response.isSuccessful) {
                        UserPreference.setPincruxFreeCoins(context, response.body()?.get("ad_coin")?.asInt ?: 0)
                        UserPreference.setPincruxFreeCnt(context, response.body()?.get("ad_cnt")?.asInt ?: 0)
                    }
                }
            }
        }
    }

    public fun getInfoApp() {
        Log.d(TAG, "getInfoApp")
        viewModelScope.launch {
            // The 5000 ms limit covers the whole collection, including time emit spends waiting on
            // collectors. Since collect returns Unit, a null result only happens on timeout, which
            // posts the "TC" retry.
            withTimeoutOrNull(5000L){
                getInfoAppUseCase(Unit).collect {
                    _appInfo.emit(it)
                }
            } ?: run {
                _infoAppRetry.postValue(Event(mutableListOf(null, null, "TC")))
            }
        }
    }

    public fun infoAppResultSetting(context: Context, response: BFResponse<Info>) {
        Log.d(TAG, "infoAppResultSetting")
        // buffInfo is assigned before anything else so the screen can read it even when the method
        // returns early for a re-login.
        buffInfo = response.result

        BFUtils.setInfoApp(context, response)
        Log.d(
            TAG, "infoAppResultSetting" +
                    " preference session exists = ${AccountPreference.getLoginSessionToken(context) != null}" +
                    " / device session exists = ${response.device?.session != null}"
        )
        // 저장된 세션 토큰과 기기 세션이 같으면 현재 로그인 세션으로 갱신
        if (AccountPreference.getLoginSessionToken(context) != null &&
            (response.device?.session == null ||
                AccountPreference.getLoginSessionToken(context) == response.device?.session)
        ) {
            // Example: saved token "A" and device session "A" refreshes the session. Saved "A"
            // with a device whose session is null triggers reLogin. Saved "A" with device session
            // "B" fails the outer check and skips this block. With no device at all the block
            // changes nothing.
            response.device?.session?.let {
                AccountPreference.updateCurrentLoginSession(context, it)
            } ?: run {
                response.device?.let {
                    reLogin(context) { result ->
                        viewModelScope.launch { _reLoginComplete.emit(result) }
                    }
                    // Returning here skips push registration, the lifecycle change and user
                    // loading. Continuing after a re-login is left to whoever collects login or
                    // reLoginComplete.
                    return
                }
            }
        }

        // This runs on every path that did not return for a re-login, whether or not the user is
        // logged in.
        initPushTokenRegister(context)

        BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND

        // Without a valid session the user goes straight on as agreed, with status 1 and no
        // user-info request.
        if (AccountPreference.hasValidLoginSession(context)) {
            getUserInfo()
        } else {
            isAgreement = true
            buffUserStatusCode = 1
            _showMainActivity.postValue(Event(Unit))
        }
    }

    /**
     * Returns true only when the config, its minimum-version field, and a negative versionCompare
     * of the built-in "6.4.30" against that field all line up. A null config or a null field
     * returns false.
     */
    public fun checkForceUpdateApp(appInfo: Config?): Boolean {
        var isForceUpdateApp = false
        if (appInfo != null) {
            appInfo.updateMinAOSVersionNameV6?.apply {
                if (BFStringUtils.versionCompare("6.4.30", this) < 0) {
                    isForceUpdateApp = true
                }
            }
        }
        return isForceUpdateApp
    }

    public fun initPushTokenRegister(context: Context) {
        // "empty" marks a missing token. It is never saved as the FCM id, but it is still
        // encrypted and sent so the server receives the registration along with any error message.
        var registrationToken: String = "empty"
        var errorMessage = ""

        // The locals are captured and reassigned inside the listeners, which run later, after this
        // method has returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                registrationToken = task.result ?: "empty"
                Log.d(TAG, "initPushTokenRegister: result received")
                errorMessage = ""
            } else {
                registrationToken = "empty"
                errorMessage = ""
            }

            if (registrationToken != "empty") {
                DevicePreference.saveFcmRegistrationId(context, registrationToken)
            }

            // If encryption returns null, no registration request is sent.
            BFUtils.getBFEncryptAESCBC(context, registrationToken)?.let {
                registerPushDevice(it, errorMessage)
            }
        }.addOnFailureListener { exception ->
            registrationToken = "empty"
            errorMessage = exception.message ?: ""

            BFUtils.getBFEncryptAESCBC(context, registrationToken)?.let {
                registerPushDevice(it, errorMessage)
            }
        }
    }

    /**
     * The flow is collected only to run the request; its results are discarded.
     */
    private fun registerPushDevice(encryptDeviceToken: String, errorMessage: String) {
        Log.d(TAG, "registerPushDevice: deviceToken = ${encryptDeviceToken}")
        viewModelScope.launch {
            val params = RegisterPushDeviceParameter(encryptDeviceToken, errorMessage)
            postRegisterPushDeviceUseCase(params).collect()
        }
    }

    private fun reLogin(context: Context, callback: (Boolean) -> Unit) {
        // The SDK must be initialized, or the callback reports false at once and the re-login flag
        // is left untouched.
        if (NcPlatformSdk.isInitialized()) {
            // The shared BFUtils flag keeps overlapping re-logins out. If one is already running,
            // this call does nothing and its callback is never invoked.
            if (!BFUtils.isReLogin()) {
                BFUtils.setReLogin(true)
                // The saved session is deleted before asking for a token, so a failed re-login
                // leaves no stored session behind.
                AccountPreference.deleteLoginSession(context)
                NcAuth.getAuthnToken(UserPreference.getAppId(context), object : NcCallback{
                    override fun onCompleted(result: NcResult?) {
                        result?.let {
                            if (it.isSucceed) {
                                // optString yields an empty string when the key is absent, so a
                                // missing token takes the same failure path as an empty one.
                                val token = it.data.optString("authn_token")
                                if (token.isNotEmpty()) {
                                    postLoginToken(token)
                                } else {
                                    // Every failure branch reports false and clears the flag. On
                                    // success the flag is cleared instead when postLoginToken
                                    // receives a result.
                                    callback(false)
                                    BFUtils.setReLogin(false)
                                }
                            } else {
                                callback(false)
                                BFUtils.setReLogin(false)
                            }
                        } ?: run {
                            callback(false)
                            BFUtils.setReLogin(false)
                        }
                    }
                })
            }
        } else {
            callback(false)
        }
    }

    private fun postLoginToken(authToken: String) {
        viewModelScope.launch {
            postLoginTokenUseCase(authToken).collect {
                // The flag is cleared on each emitted result, success or error, so a later
                // re-login can start.
                BFUtils.setReLogin(false)
                _login.emit(it)
            }
        }
    }

    /**
     * Result types not matched here, such as a success, post nothing.
     */
    public fun apiResultError(result: BFResult<*>) {
        if (result is BFResult.BFApiError) {
            // Both API error kinds give the same retry payload, with only the code text in the
            // last slot.
            _infoAppRetry.postValue(Event(mutableListOf(null, null, result.code.toString())))
        } else if (result is BFResult.ApiError) {
            _infoAppRetry.postValue(Event(mutableListOf(null, null, result.code.toString())))
        } else if (result is BFResult.Logout) {
            _logout.postValue(Event(Unit))
        } else if (result is BFResult.NetworkError) {
            // The title and message are user-facing Korean text saying the network connection
            // failed and asking the user to try again later; the code slot stays null.
            _infoAppRetry.postValue(
                Event(
                    mutableListOf(
                        "네트워크 연결 실패",
                        "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
                        null
                    )
                )
            )
        } else if (result is BFResult.NotSupportedAppViersion) {
            Log.d(TAG, "getInfoApp : result not support app version")
            _notSupportedAppVersion.postValue(Event(Unit))
        } else if (result is BFResult.ServiceCheck) {
            _serviceCheck.postValue(Event(Unit))
        } else if (result is BFResult.BillingCheck) {
            _billingCheck.postValue(Event(Unit))
        } else if (result is BFResult.SocketTimeoutError) {
            _infoAppRetry.postValue(Event(mutableListOf(null, null, "TS")))
        }
    }

}
