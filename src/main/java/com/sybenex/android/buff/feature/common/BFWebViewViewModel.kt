/*
 * Runs the web view screen's event-info and SSO token requests in viewModelScope and republishes
 * their results, along with sorted errors, on shared flows that the activity collects. The flows
 * have no replay, so a value emitted before a collector subscribes never reaches it. fetchSsoToken
 * is guarded by the app-wide BFCommonData.isLoginWithSSoCalled flag, which it sets and never
 * clears, so callers must clear it before another request can go out. returnUrl and
 * externalReturnUrl record the url each token request was made for.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetEventInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSsoTokenUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.model.NextUserTokenVO
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BFWebViewViewModel @Inject constructor(
    private val getEventInfoUseCase: GetEventInfoUseCase,
    private val getSsoTokenUseCase: GetSsoTokenUseCase
) : ViewModel() {

    val PLAYNC_SSO_LOGIN = "/login/sso"

    /**
     * Set on each accepted fetchSsoToken call. A call dropped by the guard leaves the previous url
     * in place.
     */
    var returnUrl = ""
    /**
     * Set on every fetchSsoTokenExternal call; that call has no guard.
     */
    var externalReturnUrl = ""

    /**
     * Each error flow carries what its dialog needs: a code and message list here, a code string
     * in apiErrorFlow, and nothing in the Unit flows.
     */
    private val _bfApiErrorFlow = MutableSharedFlow<List<String>>()
    val bfApiErrorFlow: SharedFlow<List<String>> = _bfApiErrorFlow.asSharedFlow()

    private val _apiErrorFlow = MutableSharedFlow<String>()
    val apiErrorFlow: SharedFlow<String> = _apiErrorFlow.asSharedFlow()

    private val _networkErrorFlow = MutableSharedFlow<Unit>()
    val networkErrorFlow: SharedFlow<Unit> = _networkErrorFlow.asSharedFlow()

    private val _logoutFlow = MutableSharedFlow<Unit>()
    val logoutFlow: SharedFlow<Unit> = _logoutFlow.asSharedFlow()

    private val _notSupportedAppVersion = MutableSharedFlow<Unit>()
    val notSupportedAppVersion: SharedFlow<Unit> = _notSupportedAppVersion.asSharedFlow()

    private val _serviceCheckFlow = MutableSharedFlow<Unit>()
    val serviceCheckFlow: SharedFlow<Unit> = _serviceCheckFlow.asSharedFlow()

    private val _billingCheckFlow = MutableSharedFlow<BillingCheck>()
    val billingCheckFlow: SharedFlow<BillingCheck> = _billingCheckFlow.asSharedFlow()

    /**
     * Both event flows carry the same result type. fetchEventInfo's type argument alone decides
     * which of the two flows receives it.
     */
    private val _fetchEventInfo = MutableSharedFlow<BFResult<BFResponse<EventInfo>>>()
    val fetchEventInfo: SharedFlow<BFResult<BFResponse<EventInfo>>> = _fetchEventInfo.asSharedFlow()

    private val _checkEventViewType = MutableSharedFlow<BFResult<BFResponse<EventInfo>>>()
    val checkEventViewType: SharedFlow<BFResult<BFResponse<EventInfo>>> = _checkEventViewType.asSharedFlow()

    private val _fetchSsoToken = MutableSharedFlow<BFResult<BFResponse<NextUserTokenVO>>>()
    val fetchSsoToken: SharedFlow<BFResult<BFResponse<NextUserTokenVO>>> = _fetchSsoToken.asSharedFlow()

    private val _fetchSsoTokenExternal = MutableSharedFlow<BFResult<BFResponse<NextUserTokenVO>>>()
    val fetchSsoTokenExternal: SharedFlow<BFResult<BFResponse<NextUserTokenVO>>> = _fetchSsoTokenExternal.asSharedFlow()

    /**
     * Event Info 조회기능 (type 0: checkEventViewType, type 1: fetchEventInfo)
     */
    fun fetchEventInfo(eventIdx: Int, type: Int) {
        // A type other than 0 or 1 collects the result and drops it. Every emission from the use
        // case is forwarded, so a collector may see more than one value per call.
        viewModelScope.launch {
            getEventInfoUseCase(eventIdx)
                .collect { result ->
                    when (type) {
                        0 -> _checkEventViewType.emit(result)
                        1 -> _fetchEventInfo.emit(result)
                    }
                }
        }
    }

    fun fetchSsoToken(returnUrl: String) {

        Log.d("BFWebViewViewModel", "fetchSsoToken: returnUrl = ${returnUrl}")

        // Nothing in this class clears the flag; BFWebViewActivity resets it in onCreate and
        // onResume.
        if (BFCommonData.isLoginWithSSoCalled) return

        BFCommonData.isLoginWithSSoCalled = true

        this.returnUrl = returnUrl

        viewModelScope.launch {
            getSsoTokenUseCase
                .invoke(Unit)
                .collect { result ->
                    _fetchSsoToken.emit(result)
                }
        }
    }

    /**
     * Not guarded by the shared flag, so repeated calls each request a token.
     */
    fun fetchSsoTokenExternal(returnUrl: String) {

        Log.d("BFWebViewViewModel", "fetchSsoToken: ")

        this.externalReturnUrl = returnUrl

        viewModelScope.launch {
            getSsoTokenUseCase
                .invoke(Unit)
                .collect { result ->
                    _fetchSsoTokenExternal.emit(result)
                }
        }
    }

    /**
     * Only braces are escaped; for example, a?json={x} becomes a?json=%7Bx%7D, and everything else
     * passes through unchanged.
     */
    fun getReplaceReturnUrl(returnUrl: String): String {
        return if (returnUrl.contains("{") || returnUrl.contains("}")) {
            returnUrl.replace("{", "%7B").replace("}", "%7D")
        } else {
            returnUrl
        }
    }

    /**
     * Maps a failed result to one flow: BFApiError to a [code, message] list, ApiError to its code
     * as text, and SocketTimeoutError to "-2" on that same flow. Network, logout, version and
     * service results go to the Unit flows. BillingCheck and any other result emit nothing.
     */
    fun apiResultError(bfResult: BFResult<*>) {
        Log.d("BFWebViewViewModel", "apiResultError: result = $bfResult")
        viewModelScope.launch {
            when (bfResult) {
                is BFResult.BFApiError -> {
                    val stringList = mutableListOf<String>().apply {
                        add(bfResult.code.toString())
                        add(bfResult.message)
                    }
                    _bfApiErrorFlow.emit(stringList)
                }
                is BFResult.ApiError -> {
                    val stringList = bfResult.code.toString()
                    _apiErrorFlow.emit(stringList)
                }
                is BFResult.NetworkError -> _networkErrorFlow.emit(Unit)
                is BFResult.Logout -> _logoutFlow.emit(Unit)
                is BFResult.NotSupportedAppViersion -> _notSupportedAppVersion.emit(Unit)
                is BFResult.ServiceCheck -> _serviceCheckFlow.emit(Unit)
                is BFResult.BillingCheck -> {}
                is BFResult.SocketTimeoutError -> _apiErrorFlow.emit("-2")
                else -> {}
            }
        }
    }
}
