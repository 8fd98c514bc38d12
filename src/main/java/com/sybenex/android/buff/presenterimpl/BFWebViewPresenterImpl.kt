/*
 * Presenter for the web view screen: it fetches coin and event data through BFRemoteDataSourceImpl
 * and builds a login URL from an SSO token, handing results to the view. Each Rx subscription goes
 * into one CompositeDisposable, which unsubscribe empties. Two flags in BFUtils and BFCommonData
 * are shared across calls. One records whether the first-payment check is settled, and the other
 * lets only one SSO token request run at a time. In event mode 1 the presenter also listens on
 * RxBase for comment-written events, which CommentsPresenterImpl emits, and reloads the event on
 * each one.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.common.BFCommonData
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.NcMopPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.BFWebViewPresenter
import com.sybenex.android.buff.util.BFUrlUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.BFWebView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class BFWebViewPresenterImpl (
    private val view: BFWebView.View
) : BFWebViewPresenter.Presenter {

    /**
     * Holds only the comment-reload stream from eventInfo mode 1, so a later eventInfo call can
     * drop it.
     */
    var rxSubscribe: Disposable? = null
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    val PLAYNC_SSO_LOGIN = "/login/sso"

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * clear disposes every running request but leaves the composite usable, so the presenter can
     * subscribe again afterwards.
     */
    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun getCoinInfo(context: Context?) {
        // Once the server has reported that this is not a first payment, the flag stays set and
        // later calls skip the request. A failed request leaves both flags unchanged.
        if(!BFUtils.isCheckedFirstPaymentAPI) {
            context?.run {
                val subscription = bfRemoteDataSourceImpl.getCoinInfo(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        BFUtils.isFirstPayment = it.isFirstPayment
                        if(!BFUtils.isFirstPayment) {
                            BFUtils.isCheckedFirstPaymentAPI = true
                        }
                    }, { })

                subscriptions.add(subscription)
            }
        } else {
            BFUtils.isFirstPayment = false
        }
    }

    override fun loginWithSSo(context: Context?, returnUrl: String) {
        // Blocks a second token request while one is running; the flag is reset on a null result,
        // on error, or just before the URL is built.
        if(!BFCommonData.isLoginWithSSoCalled) {
            BFCommonData.isLoginWithSSoCalled = true
            val subscription = bfRemoteDataSourceImpl.postSsoToken(context)
                .subscribe({
                    val userToken = it.device?.session
                    val nextUserToken = it.result
                    if (nextUserToken == null) {
                        BFCommonData.isLoginWithSSoCalled = false
                    }

                    nextUserToken?.run {
                        // Re-checked so that only the response that still finds the flag set
                        // builds the URL and clears it.
                        if(BFCommonData.isLoginWithSSoCalled) {
                            BFCommonData.isLoginWithSSoCalled = false
                            val map = mapOf(
                                "app_id" to bufftoonAppId,
                                "authn_token" to authenToken,
                                "return_url" to returnUrl
                            )
                            val params = BFUrlUtils.getQueryFromMap(map)

                            // The URL is the stored login API base, then "/login/sso", then the
                            // query built from app id, token and return URL.
                            val ssoUrl = NcMopPreference.getPlayncLoginApiUrl(context) + PLAYNC_SSO_LOGIN + params

                            view.SSOsucessed(ssoUrl)
                        }
                    }
                }, {
                    BFCommonData.isLoginWithSSoCalled = false
                })
            subscriptions.add(subscription)
        }
    }

    override fun eventInfo(context: Context?, eventIdx: Int, type: Int) {
        // CompositeDisposable.remove also disposes the stream, so repeated calls never leave two
        // reload listeners attached.
        rxSubscribe?.run {
            subscriptions.remove(this)
            rxSubscribe = null
        }

        when (type) {
            // check which view type the event uses
            0 -> {
                bfRemoteDataSourceImpl.getEventInfo(context, eventIdx)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view.onCheckEventViewType(it)
                    }.let {
                        subscriptions.add(it)
                    }
            }
            // load the event and reload it whenever a comment is written
            1 -> {
                bfRemoteDataSourceImpl.getEventInfo(context, eventIdx)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view.onEventInfo(it)
                    }.let {
                        subscriptions.add(it)
                    }
                // Each WRITE_COMMENT event triggers a fresh fetch of the same event. Other content
                // types are filtered out.
                rxSubscribe = RxBase.subscribeChangedContents()
                    .filter {
                        it.type == RxBase.ContentType.WRITE_COMMENT
                    }
                    .flatMap {
                        bfRemoteDataSourceImpl.getEventInfo(context, eventIdx)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view.onEventInfo(it)
                    }
                subscriptions.add(rxSubscribe)
            }
        }

    }
}
