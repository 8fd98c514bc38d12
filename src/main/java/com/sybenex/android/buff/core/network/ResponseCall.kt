/*
 * Wraps a Retrofit call so that every outcome reaches the caller as a successful Response holding
 * a BFResult; the wrapper never calls onFailure. enqueue sends non-2xx or bodyless replies to
 * ApiError, transport failures to SocketTimeoutError or NetworkError, and good bodies to
 * onCheckedLogin. onCheckedLogin first stores any refreshed session. When a stored session exists
 * but the reply carries none and the NC SDK is ready, it runs a re-login guarded by the BFUtils
 * reLogin flag before handing over. responseManager then maps the body's error code to Success,
 * ServiceCheck, NotSupportedAppViersion or BFApiError, fetching customised error texts when no
 * local one exists. Only asynchronous enqueue is supported.
 */
package com.sybenex.android.buff.core.network

import android.util.Log

import com.google.gson.JsonObject
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.CustomizeMessagePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcResult

import dagger.hilt.EntryPoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

import okio.Timeout


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.SocketTimeoutException

/**
 * ResponseCall
 *
 * 공통된 response 객체의 값들을 처리하기위한 Call 래핑 객체
 */
internal class ResponseCall<T> (private val callDelegate: Call<BFResponse<T>>)
    : Call<BFResult<BFResponse<T>>> {

    /**
     * Registers on the delegate and translates its two callbacks; the outer callback always
     * receives this ResponseCall as its call, not the delegate.
     */
    override fun enqueue(callback: Callback<BFResult<BFResponse<T>>>) {
        callDelegate.enqueue(object : Callback<BFResponse<T>> {
            override fun onResponse(call: Call<BFResponse<T>>, response: Response<BFResponse<T>>){
                try {
                    val body = response.body()
                    // isSuccessful holds only for HTTP codes 200 to 299; for example, a 204 reply
                    // with no body goes to the else branch as ApiError(204, its status message).
                    if (response.isSuccessful && body != null) {
                        // 일반적인 http 응답에 해당되는 값들을 처리한다.
                        onCheckedLogin(call, response, body, callback)

                    } else {
                        // Any other HTTP status, or a success without a body, is an ApiError, so
                        // the caller always gets a result.
                        val errorCode = response.code()
                        val errorMessage = response.message()

                        // Errors are wrapped in Response.success so that Retrofit's suspend bridge
                        // returns the BFResult instead of throwing an HttpException.
                        callback.onResponse(this@ResponseCall, Response.success(BFResult.ApiError(
                            errorCode,
                            errorMessage)))
                    }
                } catch (e: Exception) {
                    // 응답 처리중 발생한 예외를 에러로 전달한다.
                    if (e is SocketTimeoutException) {
                        // Only exceptions thrown synchronously on this path, including from
                        // onCheckedLogin or responseManager, are caught; exceptions inside the
                        // later login or message-fetch callbacks never reach this block.
                        callback.onResponse(this@ResponseCall, Response.success(BFResult.SocketTimeoutError(e)))
                    } else {
                        callback.onResponse(this@ResponseCall, Response.success(BFResult.NetworkError(e)))
                    }
                    // The delegate is cancelled only after the error has been handed to the
                    // caller.
                    call.cancel()
                }
            }

            // Transport failures land here, such as the NoConnectivityException thrown by the
            // interceptor before sending; only SocketTimeoutException gets its own result type,
            // and everything else becomes NetworkError.
            override fun onFailure(call: Call<BFResponse<T>>, t: Throwable) {
                // retrofit 작업중 발생한 에러에 해당되는 값들을 처리한다.
                if (t is SocketTimeoutException) {
                    callback.onResponse(this@ResponseCall, Response.success(BFResult.SocketTimeoutError(t)))
                } else {
                    callback.onResponse(this@ResponseCall, Response.success(BFResult.NetworkError(t)))
                }
                call.cancel()
            }
        })
    }

    /**
     * Login 체크 함수
     * 앱 로그인 처리를 거충 G콘솔로그인 작업을 처리
     *
     * 앱 로그인시 현재 세션추출
     * 앱 로그인시 NC SDK 와 같은 세션이 맞는지 확인
     */
    private fun onCheckedLogin (rootCall: Call<BFResponse<T>>, rootResponse: Response<BFResponse<T>>, bfResponse: BFResponse<T>, callback: Callback<BFResult<BFResponse<T>>> ){

        // 앱 로그인 처리
        Log.d(TAG, "onCheckedLogin: 0")
        // Example: a session is stored and the reply has device.session set with sessionRefresh
        // true, so the stored session is replaced; with sessionRefresh false or null the new
        // session is not saved, yet its presence still skips the re-login check below.
        if (AccountPreference.getLoginSessionToken() != null && bfResponse.device?.session != null && bfResponse.device?.sessionRefresh == true){
            Log.d(TAG, "onCheckedLogin: 0 / session update")

            AccountPreference.updateCurrentLoginSession(
                session = bfResponse.device?.session
            )
        }

        // 앱 로그인시 G콘솔로그인 할 경우만
        Log.d(TAG, "onCheckedLogin: login session = ${AccountPreference.getLoginSessionToken() != null} / NCSDK initialize = ${NcPlatformSdk.isInitialized()}")
        // A re-login is considered only when the user is logged in locally but the reply carries
        // no device session at all.
        if (AccountPreference.getLoginSessionToken() != null && bfResponse.device?.session == null) {
            Log.d(TAG, "onCheckedLogin: 1")
            if (NcPlatformSdk.isInitialized()) {
                Log.d(TAG, "onCheckedLogin: 2")
                // The flag lets one re-login run at a time: the first reply to get here sets it
                // and is delivered only after the login finishes, while any reply arriving
                // meanwhile goes straight to responseManager with its own body.
                if (!BFUtils.isReLogin()){
                    Log.d(TAG, "onCheckedLogin: 3")
                    BFUtils.setReLogin(true)

                    //로그인
                    NcAuth.getAuthnToken(UserPreference.getAppId()) { authn_token_result: NcResult ->
                        if (authn_token_result.isSucceed) {
                            // optString returns an empty string when authn_token is missing, and
                            // that value is still passed to the login use case.
                            val authnToken = authn_token_result.data.optString("authn_token")
                            // The use case hands back its Call through a Flow, which has to be
                            // collected inside a coroutine; this scope is created here on the Main
                            // dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {

                                // The use case comes from the Hilt entry point on the application
                                // context because this wrapper is created by ResponseAdapter and
                                // has no injected fields.
                                val callLoginTokenUseCase = EntryPoints.get(
                                    BuffApplication.applicationContext,
                                    UseCaseInterface::class.java
                                ).callLoginTokenUseCase()

                                callLoginTokenUseCase.invoke(authnToken).collect { call ->

                                    // 로그인 작업은 네트워크 → 이벤트 순서로 진행되기때문에 launch 코루틴 작업만으로는 처리할수없다.
                                    // 그러므로 call 객체를 enqueue 시킨다.
                                    call.enqueue(object : Callback<BFResponse<Login>> {
                                        override fun onResponse(
                                            call: Call<BFResponse<Login>>,
                                            response: Response<BFResponse<Login>>
                                        ) {
                                            Log.d(
                                                TAG,
                                                "onResponse: response = " + response
                                            )
                                            if (response.isSuccessful){
                                                // Elvis binds tighter than ==, so a missing body or
                                                // error becomes "0" and counts as a failed login;
                                                // only code "100" is a success.
                                                if (response.body()?.error?.code ?: "0" == "100"){

                                                    // The new session is saved before loginAll notifies
                                                    // observers and before the original reply is
                                                    // processed.
                                                    AccountPreference.updateCurrentLoginSession(session = response.body()?.device?.session)

                                                    BFLoginAndLogoutObservable.loginAll(BuffApplication.applicationContext)

                                                    // 로그인 처리 후 콜백
                                                    responseManager(rootCall, rootResponse, bfResponse, callback)
                                                } else {
                                                    // A login reply with any code other than 100 ends in
                                                    // Logout, and the original reply is dropped.
                                                    callback.onResponse(this@ResponseCall, Response.success(BFResult.Logout))
                                                }

                                            } else {
                                                callback.onResponse(this@ResponseCall, Response.success(BFResult.Logout))

                                                //Todo 로그인 작업을 실패할 경우 처리? 한번 더 로그인을 시도해봐야하나? 아니면 로그인페이지로 이동?
                                            }
                                            // The flag is cleared after both outcomes of the login
                                            // call, so the next sessionless reply can start a new
                                            // attempt.
                                            BFUtils.setReLogin(false)
                                        }

                                        override fun onFailure(call: Call<BFResponse<Login>>, t: Throwable) {
                                            callback.onResponse(this@ResponseCall, Response.success(BFResult.Logout))
                                            BFUtils.setReLogin(false)
                                        }
                                    })
                                }
                            }
                        } else {
                            //로그인 실패
                            callback.onResponse(this@ResponseCall, Response.success(BFResult.Logout))
                            // An SDK token failure also reports Logout and then clears the flag.
                            BFUtils.setReLogin(false)
                            //Todo 로그인 작업을 실패할 경우 처리? 한번 더 로그인을 시도해봐야하나? 아니면 로그인페이지로 이동?
                        }
                    }
                } else {
                    // A login is already running, so this reply is processed as it stands without
                    // waiting for that login.
                    responseManager(rootCall, rootResponse, bfResponse, callback)
                }
                // Once the SDK is initialized, the response is always taken over here, whether or
                // not a re-login was started. It falls through to the code below only when the
                // SDK is not initialized.
                return
            }
        }
        // 마지막 callback 전달
        responseManager(rootCall, rootResponse, bfResponse, callback)
    }

    /**
     * 일반적인 Response 처리 함수
     *
     * api 콜에 따른 error code 분류 및 처리
     */
    private fun responseManager(call: Call<BFResponse<T>>, response: Response<BFResponse<T>>, bfResponse: BFResponse<T>, callback: Callback<BFResult<BFResponse<T>>> ) {
        // http response 처리
        if (response.code() in 200..299){

            // 응답값 분류
            when(bfResponse.error.code) {
                "100" -> { // OK(확인)

                    // Code "100" is the normal OK, and the whole envelope is passed back.
                    callback.onResponse(this@ResponseCall, Response.success(BFResult.Success(bfResponse)))
                }
                "100020" -> { // error ServiceCheck

                    // ServiceCheck and NotSupportedAppViersion carry no body, so the caller learns
                    // only the state.
                    callback.onResponse(this@ResponseCall, Response.success(BFResult.ServiceCheck))
                    return
                }
                "100021" -> {
                    // "100021" is also returned as Success with the full body, so the caller can
                    // still read the code from error.code.
                    callback.onResponse(this@ResponseCall, Response.success(BFResult.Success(bfResponse)))
                }
                "100023" -> { // error NotSUpportedAppVersion

                    callback.onResponse(this@ResponseCall, Response.success(BFResult.NotSupportedAppViersion))
                    return
                }
                else -> { // error Other Error

                    // A null or empty result from BFError.get is what triggers the remote message
                    // lookup below.
                    var errorMessage = BFError.get(bfResponse.error)
                    if (errorMessage != null && errorMessage != ""){
                        Log.d(TAG, "local errorMessage = ${errorMessage}")

                        // The code string is parsed with toInt; for example, "3001" becomes 3001
                        // in BFApiError.
                        callback.onResponse(
                            this@ResponseCall, Response.success(
                                BFResult.BFApiError(
                                    bfResponse.error.code.toInt(),
                                    errorMessage ?: "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                            )
                        )

                    } else {
                        // The remote lookup runs on an IO coroutine, and its result arrives later
                        // through the fetch's own callback, after this function has returned.
                        CoroutineScope(Dispatchers.IO).launch{
                            val getErrorJsonUseCase = EntryPoints.get(
                                BuffApplication.applicationContext,
                                UseCaseInterface::class.java
                            ).getErrorJsonUseCase()

                            // An absent URL is passed on as an empty string.
                            val customizedMessageUrl = UserPreference.getCustomizeMessageUrl() ?: ""
                            getErrorJsonUseCase.invoke(customizedMessageUrl).collect { call ->
                                call.enqueue(object : Callback<JsonObject> {
                                    override fun onResponse(
                                        call: Call<JsonObject>,
                                        response: Response<JsonObject>
                                    ) {
                                        Log.d(TAG, "onResponse: ")
                                        // The fetched JSON replaces the stored message set, and
                                        // the current version is set to the stored message version
                                        // before the lookup, so the lookup reads the messages just
                                        // saved.
                                        response.body()?.let {
                                            CustomizeMessagePreference.saveCustomizeMessage(message = it.toString())
                                            CustomizeMessagePreference.setCurrentCustomizeMessageVersion(version = CustomizeMessagePreference.getCustomizeMessageVersion())

                                            // The error code is the key into the saved JSON, and
                                            // its value must be an object with a string message
                                            // field, or asJsonObject and asString throw; for
                                            // example, {"3001":{"message":"X"}} gives
                                            // BFApiError(3001, "X").
                                            CustomizeMessagePreference.getCustomizeMessage()?.get(bfResponse.error.code)?.let { element ->
                                                Log.d(TAG, "onResponse: getCustomizeMessage")
                                                val errorObj = element.asJsonObject
                                                errorMessage = errorObj.get("message").asString
                                                Log.d(TAG, "api errorMessage = ${errorMessage}")
                                                callback.onResponse(
                                                    this@ResponseCall, Response.success(
                                                        BFResult.BFApiError(bfResponse.error.code.toInt(),
                                                        errorMessage ?: "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                                ))
                                            } ?: run {
                                                // 저장된 메시지에 해당 에러코드가 없는 경우
                                                Log.d(TAG, "onResponse: error code not exist")
                                                callback.onResponse(
                                                    this@ResponseCall, Response.success(
                                                    BFResult.BFApiError(bfResponse.error.code.toInt(),
                                                        "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                                ))
                                            }
                                        } ?: run {
                                            // A fetch reply with no body also ends in the fixed
                                            // fallback message.
                                            callback.onResponse(
                                                this@ResponseCall, Response.success(
                                                BFResult.BFApiError(bfResponse.error.code.toInt(),
                                                    "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                            ))
                                        }
                                    }

                                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                        Log.d(TAG, "onFailure: ")
                                        // A failed fetch reports the same fallback message, so the
                                        // caller still gets a result.
                                        callback.onResponse(
                                            this@ResponseCall, Response.success(
                                            BFResult.BFApiError(bfResponse.error.code.toInt(),
                                                "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                        ))
                                    }
                                })
                            }

                        }

                    }
                    // This runs right after the IO coroutine is launched, before any message
                    // arrives; it cancels only the original call, which has already been answered,
                    // and not the separate fetch call.
                    call.cancel()
                    return
                }
            }

        } else {

            callback.onResponse(this@ResponseCall, Response.success(BFResult.ApiError(response.code(), response.message())))
        }

    }

    /**
     * The clone wraps the delegate's clone, so the copy keeps the same result mapping.
     */
    override fun clone(): Call<BFResult<BFResponse<T>>> {
        return ResponseCall(callDelegate.clone())
    }

    override fun execute(): Response<BFResult<BFResponse<T>>> {
        // Only enqueue is supported; Retrofit's coroutine support goes through enqueue, so suspend
        // service methods still work.
        throw UnsupportedOperationException("ResponseCall does not support execute.")
    }

    /**
     * The status queries and cancel all forward to the delegate, so cancelling this wrapper
     * cancels the underlying HTTP call.
     */
    override fun isExecuted(): Boolean {
        return callDelegate.isExecuted
    }

    override fun cancel() {
        callDelegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return callDelegate.isCanceled
    }

    override fun request(): Request {
        return callDelegate.request()
    }

    override fun timeout(): Timeout {
        return callDelegate.timeout()
    }

    companion object {
        private const val TAG = "ResponseCall"
    }
}
