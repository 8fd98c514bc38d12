/*
 * Exposes native actions to pages loaded in the given web view, with each @JavascriptInterface
 * method acting as one entry point callable from JavaScript. A call either opens a screen, hands a
 * scheme or URL to BFSchemeUtils, posts refresh events through RxBase, or shows a
 * billing-maintenance dialog. WebView runs these methods on a background thread, so UI work is
 * moved to the main thread with observeOn(AndroidSchedulers.mainThread()). Most methods do nothing
 * when the context is null. The string argument is parsed as JSON in only some methods; the others
 * ignore it.
 */
package com.sybenex.android.buff.webview.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sybenex.android.buff.activity.BFWebViewActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.MoreSettingActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.NcMopPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.NextUserTokenVO
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUrlUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFWebViewUtils
import com.sybenex.android.buff.webkit.BFBaseWebView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

// 웹뷰에서 안드로이드 NATIVE 기능을 사용하기 위한 Bridge
class BuffAndroidBridge(
    private val context: Context?,
    private val webView: BFBaseWebView
) {
    /**
     * The string is parsed as a Uri and passed, together with this bridge's web view, to the
     * scheme handler. The call is skipped when there is no context.
     */
    @JavascriptInterface
    fun runScheme(scheme: String) {
        val deeplink = Uri.parse(scheme)
        context?.let { context ->
            deeplink?.let {
                BFSchemeUtils.handleUrlSchemeData(
                    context,
                    deeplink,
                    webView as WebView
                )
            }
        }
    }

    /**
     * The params argument is ignored; the call only starts the event screen from the stored
     * context.
     */
    @JavascriptInterface
    fun openEvent(params: String) {
        val webIntent = Intent(context, MoreEventActivity::class.java)
        context?.startActivity(webIntent)
    }

    /**
     * Acts only when the bridge is hosted in a BFWebViewActivity. It checks the stored login
     * session and then either asks the activity to renew the session or logs out everywhere. In
     * each branch, Observable.just(1) with observeOn serves only to run the work on the main
     * thread.
     */
    @JavascriptInterface
    fun checkWebSession(params: String) {
        val context = context
        if (context is BFWebViewActivity) {
            val v = context as BFWebViewActivity
            if (AccountPreference.hasValidLoginSession(this.context)) {
                // 세션이 있는 경우입니다. 세션 재유지 요청을 보냅니다.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    v.updateSession()
                }
            } else {
                // 세션이 없는 경우입니다. 로그아웃을 시킵니다.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // logoutAll is subscribed with an empty consumer, so whatever it emits is
                    // ignored.
                    BFLoginAndLogoutObservable.logoutAll(context as Activity).subscribe {}
                }
            }
        }
    }

    @JavascriptInterface
    fun openSetting(params: String) {
        this.context?.let {
            val webIntent = Intent(it, MoreSettingActivity::class.java)
            this.context?.startActivity(webIntent)
        }
    }

    @JavascriptInterface
    fun openPincrux(params: String) {
        this.context?.let {
            BFSchemeUtils.openPincrux(it)
        }
    }

    /**
     * Loads the app info, then decides on the main thread. With no billingCheck present, the flow
     * continues to the login check with the "charge" target. With billingCheck present, a
     * maintenance dialog is shown instead. A null Info does nothing.
     */
    @JavascriptInterface
    fun openChargePage(params: String) {
        this.context?.let { context ->
            BFUtils.getAppInfoObservable(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { appinfo: Info? ->
                    if (appinfo != null) {
                        val billingCheck = appinfo.billingCheck
                        if (billingCheck == null) {
                            BFUtils.checkLoginPopup(context, "charge")
                        } else {
                            // btnText is a suffix holding the formatted maintenance end time,
                            // appended to the dialog body. It stays empty when endDt is null.
                            var btnText = ""
                            val message: String? = billingCheck.message
                            val endDt = billingCheck.endDt
                            if (endDt != null) {
                                btnText = "\n\n(점검 종료 일시: " + BFDateUtils.parseByNoticeType(
                                    context, BFDateUtils.parse(context, endDt)
                                ) + ")"
                            }
                            // With no server message, a fixed maintenance notice is shown.
                            // return@subscribe then stops the second dialog below from also
                            // appearing.
                            if (message == null) {
                                BFAlertDialogUtils.show(
                                    context,
                                    null,
                                    "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n" + btnText,
                                    "확인", null, null
                                )
                                return@subscribe
                            }
                            BFAlertDialogUtils.show(
                                context, null, message + btnText,
                                "확인", null, null
                            )
                        }
                    }
                }
        }
    }

    @JavascriptInterface
    fun reloadCoinInfo(params: String) {
        // Posts a COIN_REFRESH event through RxBase so that its listeners can reload the coin
        // balance; params is unused.
        val model = BFRxModel(RxBase.ContentType.COIN_REFRESH)
        RxBase.updateContents(model)
    }

    /**
     * Uses the same maintenance-dialog handling as openChargePage. When billing is not under
     * maintenance, it opens a page whose URL is the stored home URL followed by the stored path.
     * That happens only if checkLoginPopup returns true.
     */
    @JavascriptInterface
    fun openOKCashBag(params: String) {
        this.context?.let { context ->
            BFUtils.getAppInfoObservable(context).observeOn(AndroidSchedulers.mainThread())
                .subscribe { appinfo: Info? ->
                    if (appinfo != null) {
                        val billingCheck = appinfo.billingCheck
                        if (billingCheck == null) {
                            if (BFUtils.checkLoginPopup(context)) {
                                val homeUrl =
                                    UserPreference.getHomeUrl(context) + UserPreference.getOKCashBagURL(
                                        context
                                    )
                                BFSchemeUtils.handleScheme(context, null, homeUrl, true)
                            }
                        } else {
                            var btnText = ""
                            val message: String? = billingCheck.message
                            val endDt = billingCheck.endDt
                            if (endDt != null) {
                                btnText = "\n\n(점검 종료 일시: " + BFDateUtils.parseByNoticeType(
                                    context, BFDateUtils.parse(context, endDt)
                                ) + ")"
                            }
                            if (message == null) {
                                BFAlertDialogUtils.show(
                                    context,
                                    null,
                                    "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n" + btnText,
                                    "확인", null, null
                                )
                                return@subscribe
                            }
                            BFAlertDialogUtils.show(
                                context, null, message + btnText,
                                "확인", null, null
                            )
                        }
                    }
                }
        }
    }

    @JavascriptInterface
    fun closeActivity(params: String) {
        // The JSON decides which refresh events are sent before the screen closes. A "state" of
        // "refund" posts refund and coin refreshes together as one list, and any other state posts
        // only the coin refresh. A null parse result also posts the coin refresh. An object
        // without "state" posts nothing.
        val jsonObject: JsonObject? = Gson().fromJson(params, JsonObject::class.java)
        context?.let { context ->
            if (jsonObject != null) {
                if (jsonObject.get("state") != null) {
                    if (jsonObject.get("state").asString == "refund") {
                        val list: MutableList<BFRxModel> = ArrayList<BFRxModel>()
                        list.add(BFRxModel(RxBase.ContentType.REFUND_REFRESH))
                        list.add(BFRxModel(RxBase.ContentType.COIN_REFRESH))
                        RxBase.updateContents(list)
                    } else {
                        val model = BFRxModel(RxBase.ContentType.COIN_REFRESH)
                        RxBase.updateContents(model)
                    }
                }
            } else {
                val model = BFRxModel(RxBase.ContentType.COIN_REFRESH)
                RxBase.updateContents(model)
            }
            // Only an Activity context can be finished; with any other context the events are
            // posted and nothing closes.
            if (context is Activity) {
                context.finish()
            }
        }
    }

    @JavascriptInterface
    fun sendCoinGoodsInfo(params: String) {
        // When parsing throws, setGoodsInfo receives null in place of the parsed object.
        try {
            val jsonObject = Gson().fromJson(params, JsonObject::class.java)
            BFWebViewUtils.setGoodsInfo(jsonObject)
        } catch (e: Exception) {
            BFWebViewUtils.setGoodsInfo(null)
        }
    }

    /**
     * Expects JSON with "url", "openType" and an optional "pageTitle". If "url" or "openType" is
     * missing, get() returns null and asString throws. The outer catch then swallows the error, so
     * the call does nothing.
     */
    @JavascriptInterface
    fun openPlayncSSO(params: String) {
        try {
            val jsonObject: JsonObject? = Gson().fromJson(params, JsonObject::class.java)
            jsonObject?.let {
                val url: String = jsonObject.get("url").asString
                val openType: String = jsonObject.get("openType").asString
                if (url != null && openType != null) {
                    val uri = Uri.parse(url)
                    val host = uri?.host ?: return
                    // Accepts the exact domain or any subdomain of it. The suffix check includes
                    // the leading dot, so a host that only ends in the same letters without a dot
                    // is rejected. URLs with no host return early.
                    if (host == "plaync.com" || host.endsWith(".plaync.com")) {
                        // plaync.com 도메인
                    } else {
                        return
                    }
                    // "app" opens the URL inside the app with the optional title, and "external"
                    // hands it to an outside viewer. Any other openType value does nothing.
                    if (openType == "app") {
                        var pageTitle: String? = null;
                        if (jsonObject.get("pageTitle") != null) {
                            pageTitle = jsonObject.get("pageTitle").asString
                        }
                        context?.let {
                            BFSchemeUtils.handleSchemeSSO(it, url, pageTitle)
                        }
                    } else if (openType == "external") {
                        context?.let { context ->
                            if (AccountPreference.hasValidLoginSession(context)) {
                                // With a valid session, a token is fetched first so the outside
                                // page can be opened already signed in. The response's result is
                                // cast to NextUserTokenVO, and nothing opens when it is null.
                                BFRemoteDataSourceImpl().postSsoToken(context)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { response ->
                                        response.device?.session
                                        val nextUserTokenVO = response.result as NextUserTokenVO?
                                        if (nextUserTokenVO != null) {
                                            // The query carries the app id, the authentication
                                            // token and the original URL as the return target.
                                            // getQueryFromMap turns the map into the string
                                            // appended after the login path.
                                            val playncParam = mapOf(
                                                "app_id" to nextUserTokenVO.bufftoonAppId,
                                                "authn_token" to nextUserTokenVO.authenToken,
                                                "return_url" to url
                                            )

                                            val params =
                                                BFUrlUtils.getQueryFromMap(playncParam)
                                            val pcUrl =
                                                NcMopPreference.getPlayncLoginApiUrl(context) + "/login/sso" + params

                                            val intent =
                                                Intent(Intent.ACTION_VIEW, Uri.parse(pcUrl))
                                            // FLAG_ACTIVITY_NEW_TASK is required by Android when
                                            // starting an activity from a context that may not be
                                            // an Activity.
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            context.startActivity(intent)

                                        }
                                    }
                            } else {
                                // 세션 없음.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // With no session, the original URL opens externally without a
                                // token, using the same new-task flag.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

}
