/*
 * Drives login through a chain of asynchronous steps. The platform SDK signs the user in with a
 * provider code, and a token is then fetched for the target app. The server exchanges that token
 * for a session, and the user's status decides what happens next. Every Rx subscription goes into
 * one CompositeDisposable, so unsubscribe can tear down the whole chain. Profile fields and the
 * session are written to AccountPreference before the view hears of success, while SDK failures
 * map integer error codes to alert dialogs or a silent exit.
 */
package com.sybenex.android.buff.presenterimpl

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.sybenex.android.buff.activity.SecessionActivity
import com.sybenex.android.buff.activity.TermsActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.presenter.LoginPresenter
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.LoginView
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class LoginPresenterImpl(val view: LoginView.View) : LoginPresenter.Presenter {
    /**
     * Holds every subscription the chain creates, including those added from inside other
     * subscribers.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Points at the current API-error listener inside subscriptions, so a repeated login can
     * replace it instead of stacking a second one.
     */
    private var apiErrorDisposable: Disposable? = null

    /**
     * Integer codes compared against the SDK result's error map. A user cancel ends the callback
     * without a dialog, and the other three all show the same sanction alert.
     */
    val UserCanceled = 100108
    val NetErrorBanned = 3719
    val NetErrorGameBanned = 3720
    val NetErrAccsPermissionBanned = 3746

    /**
     * One data source per presenter, shared by the token login and the coin-info request.
     */
    val bfRemoteDataSourceImpl: BFRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear disposes all pending requests so no callback reaches the view afterwards, yet
        // leaves the composite usable for a later login.
        subscriptions.clear()
    }

    override fun login(activity: Activity, appId: String?, authProviderCode: String) {
        // The !! throws a NullPointerException for a null appId before any SDK call.
        loginViaAuthProviderCode(activity, appId!!, authProviderCode)
    }

    private fun loginViaAuthProviderCode(activity: Activity, targetAppId: String, authProviderCode: String) {

        // If the SDK is not initialized the method returns without touching the view, so a loading
        // indicator shown by the caller stays up.
        if (NcPlatformSdk.isInitialized()) {
            NcAuth.login(activity, authProviderCode, object : NcCallback {
                override fun onCompleted(result: NcResult) {
                    if (result.isSucceed) {

                        NcAuth.getAuthnToken(targetAppId, object : NcCallback {
                            override fun onCompleted(tokenResult: NcResult) {

                                if (tokenResult.isSucceed) {

                                    // optString yields an empty string rather than null when the
                                    // key is absent, and that value is still sent to the server.
                                    var authnToken = tokenResult.data.optString("authn_token")

                                    // 로그인 실패한 이후에 발생하는 에러가 API 공통 에러일 경우 처리
                                    apiErrorDisposable?.let { subscriptions.remove(it) }
                                    // Removing the old listener also disposes it. The new one
                                    // reacts only to loginToken errors, skips two codes, and turns
                                    // each remaining code into a list whose first two elements
                                    // reach the view on the main thread.
                                    subscriptions.add(
                                        RxBase.apiErrorWithUrl()
                                            .filter { apiErrorData ->
                                                apiErrorData.apiName == "loginToken"
                                            }
                                            .filter { errorData ->
                                                errorData.response.error.code !in listOf("909090", "909093")
                                            }
                                            .flatMap({ errorData ->
                                                BFError.getTypeAndMessageObservable(activity, errorData.response.error.code)
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { list ->
                                                view.onLoginError(list[0], list[1])
                                            }
                                            .also { apiErrorDisposable = it }
                                    )

                                    // 인증 토큰으로 로그인
                                    subscriptions.add(
                                        bfRemoteDataSourceImpl.loginToken(activity, authnToken)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { response ->
                                                view.dismissLoading()

                                                // Alias of the same activity, used for preferences
                                                // and intents in the nested callbacks.
                                                var context: Context = activity

                                                // 사용자 정보 조회
                                                subscriptions.add(
                                                BFUtils.getUserInfo(activity, true)
                                                    .subscribe({ userInfo ->
                                                        AccountPreference.setUserIdx(context, userInfo.userIdx)
                                                        // These writes happen before the status check, so
                                                        // the profile is stored even when the status is
                                                        // missing, unknown or the withdrawal case.
                                                        AccountPreference.setLoginUserNickName(context, userInfo.userName)
                                                        AccountPreference.setLoginUserGuid(context, userInfo.userId)
                                                        AccountPreference.setLoginProfileImageUrl(context, userInfo.profileImg)
                                                        AccountPreference.setLoginName(context, userInfo.loginName)

                                                        // A null status, or any code other than 1 and 4,
                                                        // ends here with loading already dismissed and
                                                        // neither success nor navigation.
                                                        userInfo.buffUserStatus?.let { buffUserStatus ->

                                                            when (buffUserStatus.code) {
                                                                // Code 1 is the only path that stores a session and
                                                                // reports success to the view and to
                                                                // BFLoginAndLogoutObservable.
                                                                1 -> {

                                                                    // 첫 결제 여부 확인하고 가능하면 저장
                                                                    subscriptions.add(
                                                                        bfRemoteDataSourceImpl.getCoinInfo(context)
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe { coinInfo: CoinInfo ->
                                                                                BFUtils.isFirstPayment = coinInfo.isFirstPayment
                                                                                // Only an explicit false marks the first-payment
                                                                                // check as done; true or null leave it unset. This
                                                                                // request runs independently of the success call
                                                                                // below, so it may finish after it.
                                                                                if (BFUtils.isFirstPayment == false)
                                                                                    BFUtils.setCheckedFirstPaymentAPI(true)
                                                                            }
                                                                    )

                                                                    // 약관 동의여부 확인
                                                                    if (userInfo.isAgreement == false) {
                                                                        // The terms screen opens with request code 0, but
                                                                        // login completes immediately instead of waiting for
                                                                        // its result.
                                                                        val intent = Intent(context, TermsActivity::class.java)
                                                                        activity.startActivityForResult(intent, 0)

                                                                        // This path always uses setLoginSession and ignores
                                                                        // sessionRefresh.
                                                                        AccountPreference.setLoginSession(context, response.device?.session)
                                                                        view.loginSuccess()
                                                                        BFLoginAndLogoutObservable.loginAll(context)
                                                                    } else {

                                                                        // sessionRefresh 값이 true인 경우 현재 세션값 갱신, 그 외에는 세션값 저장
                                                                        if (response.device?.sessionRefresh == true) {
                                                                            // Example: sessionRefresh true updates the stored
                                                                            // current session. False, null or a null device
                                                                            // falls to setLoginSession, which receives a null
                                                                            // session when device is null.
                                                                            AccountPreference.updateCurrentLoginSession(context, response.device?.session)
                                                                        } else {
                                                                            AccountPreference.setLoginSession(context, response.device?.session)
                                                                        }
                                                                        view.loginSuccess()
                                                                        BFLoginAndLogoutObservable.loginAll(context)
                                                                    }
                                                                }

                                                                4 -> {
                                                                    // 탈퇴회원 페이지로 이동
                                                                    val intent = Intent(context, SecessionActivity::class.java)
                                                                    // Passes the status code, here always 4, to the
                                                                    // withdrawal screen.
                                                                    intent.putExtra("buffUserStatusCode", buffUserStatus.code)
                                                                    // Unlike code 1, no session is saved and the view is
                                                                    // not told of success.
                                                                    activity.startActivity(intent)
                                                                }
                                                            }
                                                        }
                                                    }, { throwable ->
                                                        Log.d("LoginPresenterImpl", "LoginPresenterImpl, getUserInfo error : ${throwable.message}")
                                                    })
                                                )
                                            }
                                    )
                                } else {
                                    // The loading view is dismissed before the error is inspected,
                                    // so every exit below leaves it hidden.
                                    view.dismissLoading()
                                    Log.d("LoginPresenterImpl", "LoginPresenterImpl, error : ${tokenResult.error}")

                                    // 3719:일반(계정제재), 3720:게임관련(제보장제재), 3746:특정권한제재
                                    tokenResult.error?.get("error")?.let { error ->
                                        if (error is Int) {
                                            // Only Int values reach this when; another type or an
                                            // unlisted code just ends after the log line. Example:
                                            // 3720 shows the sanction dialog, while 100129 shows
                                            // the delay dialog with (100129) appended.
                                            when (error) {
                                                UserCanceled -> {
                                                    // Because let is inline, this return leaves
                                                    // onCompleted, so a cancel shows nothing.
                                                    return
                                                }
                                                NetErrorBanned, NetErrorGameBanned, NetErrAccsPermissionBanned -> {
                                                    BFAlertDialogUtils.show(activity, null, "고객님은 현재 제재 상태로\n로그인이 불가능합니다.\n자세한 사항은 고객센터로\n문의하시길 바랍니다.", "확인", null)
                                                }
                                                100128, 100129, 100130 -> {
                                                    BFAlertDialogUtils.show(activity, null, "현재 서비스 연결이 지연되고 있습니다.\n잠시 후 다시 시도해 주세요.\n(${error})", "확인", null)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })
                    } else {
                        view.dismissLoading()
                        // Unlike the token branch, the error value is matched without an Int
                        // check, so only a value equal to one of the Int constants selects a
                        // dialog.
                        result.error.get("error")?.let { error ->
                            try {
                                when (error) {
                                    UserCanceled -> {
                                        return
                                    }
                                    NetErrorBanned, NetErrorGameBanned, NetErrAccsPermissionBanned -> {

                                        BFAlertDialogUtils.show(activity, null, "고객님은 현재 제재 상태로\n로그인이 불가능합니다.\n자세한 사항은 고객센터로\n문의하시길 바랍니다.", "확인", null)
                                    }
                                    100128, 100129, 100130 -> {
                                        BFAlertDialogUtils.show(activity, null, "현재 서비스 연결이 지연되고 있습니다.\n잠시 후 다시 시도해 주세요.\n(${error})", "확인", null)
                                    }
                                    // A code handled only for the SDK login failure, with an OK
                                    // handler attached to its dialog.
                                    100911 -> {
                                        BFAlertDialogUtils.show(activity, null, "크롬 브라우저 앱을 새롭게 설치하거나, 이미 설치된 경우 삭제 후 재설치하여 로그인 시도 바랍니다.\n(${error})", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                // Tapping OK starts an ACTION_VIEW intent for the
                                                // store listing named in the URI, then returns the
                                                // listener's default result from super.
                                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.android.chrome")))
                                                return super.onClickOk(dialog, which)
                                            }
                                        })
                                    }
                                }
                            } catch (error: Exception) {
                            }
                        }
                    }
                }
            })
        }
    }
}
