/*
 * Runs sign-in for the login screens: a login through the platform SDK yields an authentication
 * token, which is posted to the server, and then user info, ad reward counts and coin info are
 * fetched and stored in preferences. Results reach the UI only through shared flows. A second set
 * of flows with the base prefix is used when a call passes isBaseActivity, so each screen listens
 * to its own set. The chain runs in this order: SDK login, then token fetch, then loginToken, then
 * getUserInfo, which starts getAdInfo and, for status 1, getCoinInfo.
 */
package com.sybenex.android.buff.feature.common

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoParameter
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLoginTokenUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.model.enums.NcSDKErrorCode
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcPlatformSdk
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val postLoginTokenUseCase: PostLoginTokenUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getCoinInfoUseCase: GetCoinInfoUseCase,
    private val postAdInfoUseCase: PostAdInfoUseCase
) : ViewModel() {
    /**
     * When the SDK error entry equals this code, both SDK callbacks stop without hiding anything
     * further or showing any dialog.
     */
    private val userCanceled = 100108

    /**
     * These flows use the default settings, with no replay and no buffer, so an emit while no
     * collector is subscribed is dropped. Screens must be collecting before a login starts.
     */
    private val _loginError = MutableSharedFlow<Pair<String?, String?>>()
    val loginError = _loginError.asSharedFlow()

    private val _loginSuccess = MutableSharedFlow<Unit>()
    val loginSuccess = _loginSuccess.asSharedFlow()

    private val _showTerms = MutableSharedFlow<Unit>()
    val showTerms = _showTerms.asSharedFlow()

    private val _showSecession = MutableSharedFlow<Unit>()
    val showSecession = _showSecession.asSharedFlow()

    /**
     * Carries only the codes accepted by isCheckNcSdkErrorCode, after convertNcSdkErrorCode maps
     * them. Any other Int code goes to showDialogMessage as text.
     */
    private val _showDialog = MutableSharedFlow<NcSDKErrorCode>()
    val showDialog = _showDialog.asSharedFlow()

    private val _showDialogMessage = MutableSharedFlow<String>()
    val showDialogMessage = _showDialogMessage.asSharedFlow()

    private val _loadingDialog = MutableSharedFlow<Boolean>()
    val loadingDialog = _loadingDialog.asSharedFlow()

    private val _baseLoginError = MutableSharedFlow<Pair<String?, String?>>()
    val baseLoginError = _baseLoginError.asSharedFlow()

    /**
     * The base success event carries the optional callback passed to loginToken, so the collecting
     * screen can run it. It may be null.
     */
    private val _baseLoginSuccess = MutableSharedFlow<(() -> Unit)?>()
    val baseLoginSuccess: SharedFlow<(() -> Unit)?> = _baseLoginSuccess.asSharedFlow()

    private val _baseShowTerms = MutableSharedFlow<Unit>()
    val baseShowTerms = _baseShowTerms.asSharedFlow()

    private val _baseShowSecession = MutableSharedFlow<Unit>()
    val baseShowSecession = _baseShowSecession.asSharedFlow()

    /**
     * When the SDK is not initialized, the false branch does nothing: no flow emits and the
     * loading state is left as it was.
     */
    fun loginViaAuthProvider(activity: LoginActivity, targetAppId : String , authProviderCode : String) {
        when (NcPlatformSdk.isInitialized()) {
            true -> {
                NcAuth.login(activity, authProviderCode) { ncLoginResult ->
                    if (ncLoginResult.isSucceed) {
                        // The token is requested only after the provider login succeeds. On
                        // success the loading dialog is hidden later, inside loginToken, for each
                        // server result.
                        NcAuth.getAuthnToken(targetAppId) { ncResult ->
                            if (ncResult.isSucceed) {
                                loginToken(ncResult.data.optString("authn_token"))
                            } else {
                                // Only the failure paths hide the loading dialog here, because on
                                // success loginToken takes over the loading state.
                                viewModelScope.launch {_loadingDialog.emit(false)}
                                Log.d("LoginPresenterImpl", "LoginPresenterImpl, error : " + ncResult.error)
                                ncResult.error?.let { error ->
                                    when (val errorCode =  error["error"]) {
                                        // This return leaves only the getAuthnToken callback, so a
                                        // cancelled token request ends silently.
                                        userCanceled -> return@getAuthnToken
                                        is Int -> {
                                            // A recognised code shows the typed dialog. Any other
                                            // Int shows the SDK message, or an empty string when
                                            // the message is null. A message that is not a String
                                            // shows nothing.
                                            if (isCheckNcSdkErrorCode(errorCode)) { viewModelScope.launch { _showDialog.emit(convertNcSdkErrorCode(errorCode))} } else {
                                                when (val message =  error["message"]) {
                                                    is String?,null -> { viewModelScope.launch { _showDialogMessage.emit(message ?: "") } }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        viewModelScope.launch {_loadingDialog.emit(false)}
                        ncLoginResult.error?.let{
                            // Any exception thrown while reading the login error entries is caught
                            // and logged, and then no dialog is shown.
                            try {
                                when (val errorCode =  it["error"]) {
                                    // Each branch returns from the login callback right after
                                    // launching its emit, so at most one dialog event is sent per
                                    // failure.
                                    userCanceled -> return@login
                                    is Int -> {
                                        if (isCheckNcSdkErrorCode(errorCode)) { viewModelScope.launch { _showDialog.emit(convertNcSdkErrorCode(errorCode))} ; return@login } else {
                                            when (val message =  it["message"]) {
                                                is String?,null -> { viewModelScope.launch { _showDialogMessage.emit(message ?: "") } ; return@login }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("error", "ncLoginResult error not found")
                            }
                        }
                    }
                }
            }

            false -> null
        }
    }

    /**
     * For example, a code equal to NetErrorGameBanned.code maps to NetErrorGameBanned. Every
     * unmatched code falls to BrowserNotFound, including BrowserNotFound's own code, which the
     * guard below accepts.
     */
    fun convertNcSdkErrorCode(errorCode: Int): NcSDKErrorCode {
        return when (errorCode) {
            NcSDKErrorCode.NetErrorBanned.code -> NcSDKErrorCode.NetErrorBanned
            NcSDKErrorCode.NetErrorGameBanned.code -> NcSDKErrorCode.NetErrorGameBanned
            NcSDKErrorCode.NetErrAccsPermissionBanned.code -> NcSDKErrorCode.NetErrAccsPermissionBanned
            NcSDKErrorCode.EnvoyProxyHealthCheckFail.code -> NcSDKErrorCode.EnvoyProxyHealthCheckFail
            NcSDKErrorCode.EnvoyProxyCircuitBreaking.code -> NcSDKErrorCode.EnvoyProxyCircuitBreaking
            NcSDKErrorCode.EnvoyProxyTimeOut.code -> NcSDKErrorCode.EnvoyProxyTimeOut
            else -> NcSDKErrorCode.BrowserNotFound
        }
    }

    /**
     * Accepts seven codes, the six mapped above plus BrowserNotFound. It builds a new list on each
     * call and answers by membership.
     */
    fun isCheckNcSdkErrorCode(errorCode: Int): Boolean {
        return listOf(
            NcSDKErrorCode.NetErrorBanned.code,
            NcSDKErrorCode.NetErrorGameBanned.code,
            NcSDKErrorCode.NetErrAccsPermissionBanned.code,
            NcSDKErrorCode.EnvoyProxyHealthCheckFail.code,
            NcSDKErrorCode.EnvoyProxyCircuitBreaking.code,
            NcSDKErrorCode.EnvoyProxyTimeOut.code,
            NcSDKErrorCode.BrowserNotFound.code
        ).contains(errorCode)
    }

    /**
     * The isBaseActivity flag only chooses which set of flows receives the outcome.
     * tokenLoginAction is passed along untouched to the base success event.
     */
    fun loginToken(authnToken: String, isBaseActivity: Boolean = false, tokenLoginAction: (() -> Unit)? = null) {
        // 로그인 api 호출
        viewModelScope.launch {
            postLoginTokenUseCase.invoke(authnToken).collect {
                // 로그인 성공 시 사용자 정보 불러오기 ( 이용약관 체크하기 위해 ) api 호출
                viewModelScope.launch {_loadingDialog.emit(false)}
                when (it) {
                    // 성공
                    is BFResult.Success -> {
                        // The session is stored before user info is requested, so getAdInfo's
                        // session check can see it.
                        AccountPreference.updateCurrentLoginSession(session = it.data.device?.session)
                        getUserInfo(it.data, isBaseActivity, tokenLoginAction)
                    }
                    // 에러 처리
                    is BFResult.BFApiError -> {
                        // 909090, 909093 이외의 에러 발생 시 메시지 표시
                        when (it.code) {
                            // This return leaves only the lambda for this item. Collection
                            // continues, and these two codes show no message.
                            909090, 909093 -> return@collect
                            else -> {
                                // The first two entries of the looked-up array are sent as the
                                // error pair, so the lookup must return at least two elements.
                                val customMessage = BFError.getCustomizeMessagePreference(BuffApplication.applicationContext, it.code.toString())
                                if (isBaseActivity) {
                                    _baseLoginError.emit(Pair(customMessage[0], customMessage[1]))
                                } else {
                                    _loginError.emit(Pair(customMessage[0], customMessage[1]))
                                }
                            }
                        }
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * With collectLatest, a new user-info emission cancels the block still running for the
     * previous one, including any pending emit.
     */
    private fun getUserInfo(data: BFResponse<Login>, isBaseActivity: Boolean, tokenLoginAction: (() -> Unit)? = null) {
        viewModelScope.launch {
            getUserInfoUseCase.invoke(Unit).collectLatest { userInfo ->
                if (userInfo is BFResult.Success) {
                    val context: Context = BuffApplication.applicationContext
                    // NULL 체크
                    userInfo.data.result?.let {
                        // Profile fields are stored for every successful result with a non-null
                        // body, before the status code is checked, so a status 4 user is also
                        // stored.
                        BFUtils.setUserInfo(it)
                        AccountPreference.setUserIdx(context, it.userIdx)
                        AccountPreference.setLoginUserNickName(context, it.userName)
                        AccountPreference.setLoginUserGuid(context, it.userId)
                        AccountPreference.setLoginProfileImageUrl(context, it.profileImg)
                        AccountPreference.setLoginName(context, it.loginName)
                        // Runs before this status branch writes the session, so its validity check
                        // reads whatever session was stored earlier.
                        getAdInfo(context)
                        // 회원 타입
                        it.buffUserStatus?.run {
                            // Status codes other than 1 and 4, and a null status, emit nothing.
                            // The stored profile fields stay.
                            when (code) {
                                // 정상 상태일 때
                                1 -> {
                                    // 구매 이력 조회
                                    getCoinInfo()

                                    // 세션
                                    val session = data.device?.session
                                    // 세션 갱신 flag
                                    val sessionRefresh = data.device?.sessionRefresh

                                    // 약관 동의 여부
                                    if (!it.isAgreement) {
                                        // 약관 동의 팝업 표시
                                        if (isBaseActivity) {
                                            _baseShowTerms.emit(Unit)
                                        } else {
                                            _showTerms.emit(Unit)
                                        }
                                        AccountPreference.setLoginSession(context, session)
                                        return@collectLatest
                                    }
                                    // A true refresh flag updates the current session, while false
                                    // or a missing flag stores it through setLoginSession.
                                    when(sessionRefresh){
                                        true ->  AccountPreference.updateCurrentLoginSession(context, session)
                                        false , null -> AccountPreference.setLoginSession(context, session)
                                    }
                                    if (isBaseActivity) {
                                        _baseLoginSuccess.emit(tokenLoginAction)
                                    } else {
                                        _loginSuccess.emit(Unit)
                                    }

                                    // Runs only after the success event has been emitted, and only
                                    // for status 1 with terms agreed.
                                    BFLoginAndLogoutObservable.loginAll(context)
                                }
                                //  탈퇴 처리된 유저이면 다시 재가입 페이지 노출
                                4 -> {
                                    if (isBaseActivity) {
                                        _baseShowSecession.emit(Unit)
                                    } else {
                                        _showSecession.emit(Unit)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once without a valid session, a user index or an ad ID. Inside the coroutine both
     * values are read again.
     */
    private fun getAdInfo(context: Context) {
        if (AccountPreference.hasValidLoginSession(context).not() || AccountPreference.getUserIdx(context) == null || UserPreference.getAdId(context) == null) return
        viewModelScope.launch {
            val userIdx = AccountPreference.getUserIdx(context)
            val adId = UserPreference.getAdId(context)
            val params = PostAdInfoParameter(
                "YOUR_AD_MEDIA_CODE", userIdx, "1", adId
            )
            postAdInfoUseCase(params).collectLatest {
                // An unsuccessful response leaves the stored values as they were. A missing body
                // or field stores 0.
                if (it.isSuccessful) {
                    UserPreference.setPincruxFreeCoins(context, it.body()?.get("ad_coin")?.asInt ?: 0)
                    UserPreference.setPincruxFreeCnt(context, it.body()?.get("ad_cnt")?.asInt ?: 0)
                }
            }
        }
    }

    /**
     * Any result other than success is ignored, so payment flags stay at their previous values.
     */
    private fun getCoinInfo() {
        viewModelScope.launch {
            getCoinInfoUseCase.invoke(Unit).collect {
                when (it) {
                    is BFResult.Success -> {
                        it.data.result?.let {
                            // The flag is stored first and then read back. When it reads false,
                            // the first-payment API is marked as checked.
                            BFUtils.setFirstPayment(it.isFirstPayment)
                            if (BFUtils.isFirstPayment().not()) {
                                BFUtils.setCheckedFirstPaymentAPI(true)
                            }
                        }
                    }

                    is BFResult.BFApiError -> { }
                    else -> { }
                }
            }
        }


    }
}
