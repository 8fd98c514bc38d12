/*
 * Exposes native actions to JavaScript running in a BFBaseWebView: each @JavascriptInterface
 * method takes a string payload from the page and turns it into navigation, a dialog, an event or
 * a view-model call. The bridge holds no state of its own; it works through the nullable context,
 * the two view models and shared singletons such as BFWebViewUtils.goodsInfo and EventBus.
 * Payloads that carry data are parsed as JSON with Gson. Work that touches UI or session state is
 * handed to a main-thread coroutine, because WebView calls interface methods on a background
 * thread.
 */
package com.sybenex.android.buff.core.webview.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.common.BFWebViewViewModel
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.webkit.BFBaseWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuffAndroidBridge(
    val context: Context?
    , private val webView: BFBaseWebView
    , private val buyViewModel: BuyViewModel
    , private val bfWebViewViewModel:BFWebViewViewModel
) {
    @JavascriptInterface
    fun runScheme(scheme: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.runScheme : scheme = ${scheme}")
        val uri = Uri.parse(scheme)
        // The raw scheme string, not the parsed Uri, is what gets handled; the Uri only gates the
        // call.
        if (context != null && uri != null) {
            BFSchemeUtils.handleScheme(context, scheme)
        }
    }

    @JavascriptInterface
    fun openEvent(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openEvent : param = ${params}")
        val intent = Intent(context, MoreEventActivity::class.java)
        context?.startActivity(intent)
    }

    @JavascriptInterface
    fun checkWebSession(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.checkWebSession : param = ${params}")
        (context as? BFWebViewActivity)?.let { activity ->
            if (AccountPreference.hasValidLoginSession(this.context)) {
                // The session is reloaded only when the context is a BFWebViewActivity and a valid
                // login session exists; otherwise every account is logged out on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    activity.updateSession()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    BFLoginAndLogoutObservable.logoutAll(context = activity)
                }
            }
        }
    }

    @JavascriptInterface
    fun openSetting(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openSetting : param = ${params}")
        context?.startActivity(Intent(context, MoreSettingActivity::class.java))
    }

    @JavascriptInterface
    fun openPincrux(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openPincrux : param = ${params}")
        context?.let { BFSchemeUtils.openPincrux(context) }
    }

    @JavascriptInterface
    fun openChargePage(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openChargePage : param = ${params}")
        context?.let { context ->
            BFUtils.getAppInfo {
                val billingCheckBody = it.billingCheck
                billingCheckBody?.run {
                    val endDt = this.endDt
                    // The end time line is added only when endDt is present; with a null endDt the
                    // dialog shows just the message.
                    val billingCheckEndDtMsg = if (endDt != null) "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt))})" else ""
                    // A null server message falls back to the built-in notice text.
                    BFAlertDialogUtils.show(context, null, "${this.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"}${billingCheckEndDtMsg}", "확인", null, null)
                } ?: run {
                    BFUtils.checkLoginPopup(context, "charge")
                }
            }
        }
    }

    @JavascriptInterface
    fun reloadCoinInfo(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.reloadCoinInfo : param = ${params}")
        // Posting on the main dispatcher lets coin listeners react on the UI thread instead of the
        // WebView's bridge thread.
        CoroutineScope(Dispatchers.Main).launch {
            EventBus.publish(CoinRefresh())
        }
    }

    @JavascriptInterface
    fun openOKCashBag(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openOKCashBag : param = ${params}")
        context?.let { context ->
            // 결제 점검인지 여부
            BFUtils.getAppInfo {
                val billingCheckBody = it.billingCheck
                billingCheckBody?.run {
                    val endDt = this.endDt
                    val billingCheckEndDtMsg = if (endDt != null) "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt))})" else ""
                    BFAlertDialogUtils.show(context, null, "${this.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"}${billingCheckEndDtMsg}", "확인", null, null)
                } ?: run {
                    // 로그인 인증 여부
                    if (BFUtils.checkLoginPopup(context)) {
                        // The target URL is the stored home URL with the stored path appended
                        // directly, with no separator added.
                        val url = "${UserPreference.getHomeUrl(context)}${UserPreference.getOKCashBagURL(context)}"
                        BFSchemeUtils.handleScheme(context, url)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun closeActivity(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.closeActivity : param = ${params}")
        // Gson gives null for empty input, so param can be null even when params is not.
        val param: JsonObject? = Gson().fromJson(params, JsonObject::class.java)
        context?.let {
            // CoinRefresh
            if (param != null) {
                // A refresh is published when the payload has a state value or parsed to null; a
                // parsed object without a state key publishes nothing.
                param.get("state")?.let {
                    if (it.asString == "refund") {
                        CoroutineScope(Dispatchers.Main).launch {
                            EventBus.publish(CoinRefresh())
                        }
                    }
                    else {
                        CoroutineScope(Dispatchers.Main).launch {
                            EventBus.publish(CoinRefresh())
                        }
                    }
                }
            } else { // 예외처리
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.publish(CoinRefresh())
                }
            }
            // Activity
            isActivity(context) {
                // The hosting activity is finished after the refresh has been queued, so listeners
                // still receive the event.
                it.finish()
            }
        }
    }

    @JavascriptInterface
    fun sendCoinGoodsInfo(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.sendCoinGoodsInfo : param = ${params}")
        try {
            // Stored in a shared static field for other screens to read; a failed parse resets it
            // to null so earlier goods info is not left behind.
            BFWebViewUtils.goodsInfo = Gson().fromJson(params, JsonObject::class.java)
        } catch (e: Exception) {
            BFWebViewUtils.goodsInfo = null
        }
    }

    @JavascriptInterface
    fun purchase(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.purchase : param = ${params}")
        try {
            val goodsInfo = Gson().fromJson(params, JsonObject::class.java)
            context?.let {
                // Loading is shown before the purchase check starts; the view model is expected to
                // hide it when the check ends.
                buyViewModel.showLoading(true)
                buyViewModel.getCheckPurchaseGoods(it, goodsInfo)
            }
        } catch (e: Exception) {
            Log.d("jdoe_test", "BuffAndroidBridge.purchase : Exception = ${e}")
            // A parse failure is thrown before loading is shown, so hiding it here only resets the
            // view; "-1" is passed as the error code.
            buyViewModel.showLoading(false)
            buyViewModel.setApiError("-1")
        }
    }

    @JavascriptInterface
    fun openPlayncSSO(params: String) {
        Log.d("jdoe_test", "BuffAndroidBridge.openPlayncSSO : params = ${params}")
        try {
            val obj = Gson().fromJson(params, JsonObject::class.java)
            obj?.let { obj ->
                val url = obj.get("url").asString
                val openType = obj.get("openType").asString
                if (url != null && openType != null) {
                    // Only plaync.com and its subdomains are allowed
                    val host = Uri.parse(url).host
                    // The host must equal the domain or end with a dot plus the domain: a
                    // subdomain of it passes, but a host that merely ends in the same letters
                    // without the dot, such as "evil" prefixed to the name, is rejected.
                    if (host == null || !(host == "plaync.com" || host.endsWith(".plaync.com"))) {
                        return@let
                    }
                    if (openType == "app") {
                        // pageTitle is optional and stays null when the key is absent.
                        val pageTitle = if (obj.get("pageTitle") != null) {
                            obj.get("pageTitle").asString
                        } else null

                        context?.let { context ->
                            BFSchemeUtils.handleSchemeSSO(context, url, pageTitle)
                        }
                    } else if (openType == "external") {
                        context?.let { context ->
                            if (AccountPreference.hasValidLoginSession(context)) {
                                // With a valid session, opening is left to the view model's SSO
                                // token fetch; without one the URL opens directly in an outside
                                // app.
                                bfWebViewViewModel.fetchSsoTokenExternal(url)
                            } else {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // NEW_TASK lets the view intent start even when the context is not
                                // an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) { }
    }

}
