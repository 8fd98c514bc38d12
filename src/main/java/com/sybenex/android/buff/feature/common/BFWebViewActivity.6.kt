package com.sybenex.android.buff.feature.common

import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.webkit.BFBaseWebView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity that hosts the web view: page loading, resume handling,
 * web view callbacks and URL handling.
 */
@AndroidEntryPoint
open class BFWebViewActivity : Hilt_BFWebViewActivity(), OnWebViewClientListener,
    OnWebChromeClientListener, OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener,
    OnLoginAndLogoutObserver {

    lateinit var binding: ActivityWebviewBinding
    private var inAppType: BFSchemeUtils.SchemeInAppType? = null
    private var isFirstOnCreate: Boolean = true
    private var isInApp: Boolean = false
    private var isOnPageFinished: Boolean = false
    private var isPageFinished: Boolean = false
    var isReload: Boolean = false
    private var mEventInfo: EventInfo? = null
    private var needLoginUpdate: Boolean = false
    private var script: String? = null
    private var timer: Long = 0
    private var title: String? = null
    lateinit var webview: BFBaseWebView
    var originalUrl: String = ""
    private var screenName: String? = null

    /**
     * WebView 에 대한 load 처리
     */
    private fun startWebViewLoad() {
        Log.d("seoholee_test", "BFWebViewActivity.startWebViewLoad originalUrl = " + originalUrl)

        // 1.홈에서 클릭한 경우
        if (((!originalUrl.contains(UserPreference.getRefundUrl(this))) &&
                        (originalUrl.contains(
                            UserPreference.getCheckHomeUrl(
                                this
                            )
                        ) || isInApp))
        ) {
            Log.d("BFWebViewActivity", "startWebViewLoad: is homeUrl")
            loadingDialog?.show()
            if (AccountPreference.hasValidLoginSession(this)) {
                bfWebViewViewModel.fetchSsoToken(originalUrl)
            } else {
                updateView(originalUrl)
            }
            return
        }

        // 2.홈에서 클릭한 경우가 아니면 외부이동을 파악
        Log.d("BFWebViewActivity", "startWebViewLoad: is not homeUrl")
        val checkExternalUrl =
            checkExternalUrl(originalUrl)
        // In-app banners always load in the web view, even when checkExternalUrl would send the
        // URL to an outside app.
        if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER) {
            updateView(originalUrl)
            return
        }
        // 2.1 외부앱 이동 파악
        if (checkExternalUrl) {
            BFWebViewUtils.externalLoadUrl(this, originalUrl)
        }
        // 2.2 SSO를 통한 페이지 로딩
        else if (AccountPreference.hasValidLoginSession(this)) {
            bfWebViewViewModel.fetchSsoToken(originalUrl)
            // 2.3 그 외에는 무조건 webview 를 load 한다.
        } else {
            updateView(originalUrl)
        }
    }

    override fun onResume() {
        Log.d("seoholee_test", "BFWebViewActivity.onResume")
        super.onResume()

        // 로그인 갱신이 필요한 경우
        if (needLoginUpdate) {
            loadingDialog?.show()
            BFCommonData.setLoginWithSSoCalled(false)
            isReload = true
            timer = 0
            // When the app is not in the foreground, the refresh waits 1500 ms. After the wait the
            // state is set to FOREGROUND.
            if (BuffInfo.getInstance().getLifecycleState() != BuffInfo.LifecycleState.FOREGROUND) {
                timer = 1500
            }
            loadingDialog?.show()
            CoroutineScope(Dispatchers.Main).launch {
                delay(timer)
                BuffInfo.getInstance().setLifecycleState(BuffInfo.LifecycleState.FOREGROUND)
                if (!AccountPreference.hasValidLoginSession(this@BFWebViewActivity)) {
                    if (webview.url != null) bfWebViewViewModel.fetchSsoToken(webview.url!!)
                    else if (originalUrl != null) bfWebViewViewModel.fetchSsoToken(originalUrl)
                } else startWebViewLoad()
                // Cleared only after the delayed block runs, so another onResume before then
                // starts a second refresh.
                needLoginUpdate = false
            }
        }

        // googleAnalytics
        if (null != mEventInfo) {
            // Null title or idx becomes an empty string. For example, a null title with idx 3
            // gives "이벤트__3".
            screenName = "이벤트_" + (if (null != mEventInfo?.title) mEventInfo?.title else "") + "_" + (if (null != mEventInfo?.idx) mEventInfo?.idx else "")
            // 이벤트 화면 GA 로그 쌓기
            BFGALog.sendGAMoreLog(
                this,
                "이벤트_" + (if (null != mEventInfo?.title) mEventInfo?.title else "") + "_" + (if (null != mEventInfo?.idx) mEventInfo?.idx else "")
            )
        }
        // The first onResume after creation skips both appDidBecomeActive and webViewDidAppear.
        if (isFirstOnCreate) {
            isFirstOnCreate = false
        } else {
            if (BuffInfo.getInstance().isForegrounded()) {
                appDidBecomeActive()
                // The foregrounded flag is consumed once, so later resumes call webViewDidAppear
                // instead.
                BuffInfo.getInstance().setForegrounded(false)
            } else {
                webViewDidAppear()
            }
        }
    }

    override fun onPause() {
        Log.d("seoholee_test", "BFWebViewActivity.onPause")
        super.onPause()
        Log.d("BuffApplication", "WebView, onPause()")
    }

    private fun updateView(url: String)
    {
        Log.d("seoholee_test", "BFWebViewActivity.updateView : url = "+url)

        // Posting queues the load on the web view's UI thread instead of loading immediately.
        webview.post {
            webview.loadUrl(url)
        }
    }

    fun SSOsucessed(openUrl: String) {
        Log.d("seoholee_test", "BFWebViewActivity.SSOsucessed : openUrl = " + openUrl)
        updateView(openUrl)
    }

    override fun onLoadResource(webView: WebView, url: String) {
        Log.d("seoholee_test", "BFWebViewActivity.onLoadResource")
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        Log.d("seoholee_test", "onPageStarted")
        // googleAnalytics
        if (url.contains("/business")) { // 사업자정보
            screenName = "사업자정보"
            // 사업자정보 로그쌓기
            BFGALog.sendGABusinessLog(this)
        }
        if (url.contains("/policy/service")) { // 이용약관
            screenName = "이용약관"
            // 이용약관 로그쌓기
            BFGALog.sendGAPolicyServiceLog(this)
        }
        if (url.contains("/freecharge")) { // 무료충전소 로그쌓기
            screenName = "무료충전소"
            BFGALog.sendGAMoreLog(this, "무료충전소_홈")
        }
        if (url.contains("/customer/contact")) { // 연재문의
            screenName = "연재문의"
            BFGALog.sendGAContactLog(this)
        }
        if (url.contains("/contests")) {
            screenName = "공모전"
            BFGALog.sendGAMoreLog(this, "공모전")
        }
    }

    override fun onPageFinished(webView: WebView, url: String) {
        Log.d("seoholee_test", "onPageFinished")
        loadingDialog?.dismiss()
        isPageFinished = true
        
        loadingDialog?.dismiss()
        // This flag toggles on each finished page, so setCoinGoods runs only on every second
        // onPageFinished, and only when a script is set.
        if (!isOnPageFinished) {
            isOnPageFinished = true
        } else if (isOnPageFinished) {
            isOnPageFinished = false
            if (null != script) {
                setCoinGoods(script!!)
            }
        }
        updateWebViewTitle(url, webView.title)
        // Scheme block 기능 활성화 코인 충전 페이지 여부 확인
        if (isCurrentCoinChargePage(url)) {
            enableSchemeBlock()
        }

        // window.close 호출 시 화면을 닫도록 연결
        webView.loadUrl("javascript:window.close = function () { window.BuffAndroidBridge.closeActivity('{}') }")
    }

    /**
     * Returns true when the URL has been handled here and the web view must not load it, and false
     * to let the web view load it itself.
     */
    private fun handleUrl(webView: WebView, url: String): Boolean {
        Log.d("seoholee_test", "BFWebViewActivity.handleUrl, url = "+url)

        if (originalUrl == url) {
            Log.d("BFWebViewActivity", "handleUrl: original == url")
            return false
        }
        val originalUrlWithoutLast = if (originalUrl.last() == '/') { originalUrl.substring(0..originalUrl.lastIndex - 1) } else { originalUrl }
        val urlWithoutLast = if (url.last() == '/') { url.substring(0..url.lastIndex - 1) } else { url }
        if (originalUrlWithoutLast == urlWithoutLast) {
            Log.d("BFWebViewActivity", "handleUrl: originalUrlWithoutLast == urlWithoutLast")
            return false
        }
        if (BFSchemeUtils.isExternalMailApp(url)) {
            BFWebViewUtils.externalLoadUrl(this, url, false)
            return true
        }

        // 방파제 진입
        val checkGuardianUrl = originalUrl
        // Moving from a non-guardian page to a guardian URL is handed to the scheme handler. On a
        // guardian page, a close URL finishes the activity.
        if (!BFSchemeUtils.isGuardianUrl(checkGuardianUrl) && BFSchemeUtils.isGuardianUrl(url)) {
            BFSchemeUtils.handleScheme(this, url)
            return true
        } else if (BFSchemeUtils.isGuardianUrl(checkGuardianUrl) && BFSchemeUtils.hasClosePlayncUrl(
                this,
                url
            )
        ) {
            finish()
            return true
        }
        if (!BFSchemeUtils.isFreeChargeOkCashBagUrl(
                this,
                checkGuardianUrl
            ) && BFSchemeUtils.isFreeChargeOkCashBagUrl(this, url)
        ) {
            // Entering an OkCashBag free-charge URL from a page that is not one is swallowed, so
            // nothing loads.
            return true
        }
        if (BFSchemeUtils.isOpenSourceUrl(this, url)) {
            BFWebViewUtils.externalLoadUrl(this, url, false)
            return true
        }
        if (BFSchemeUtils.checkBufftoonUrl(this, url)) { // 버프툰
            if (BFSchemeUtils.checkMoveInWebViewCurrentUrl(this, originalUrl, url)) {
                updateWebViewTitle(url, null)
                binding.webivewEventBottomBarConstraintLayout.visibility = View.GONE
                webView.loadUrl(url)
                return true
            } else if (BFSchemeUtils.checkBufftoonWebNativeUrl(this, url)) {
                BFSchemeUtils.handleScheme(this, url, null) { it: String ->
                    baseViewModel.fetchSingleNotice(
                        it
                    )
                }
                return true
            } else if (checkExternalUrl(url)) {
                if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER) { // 인앱 배너의 원래 url 을 포함하면 webview 에서 처리
                    // For an in-app banner, an external link that contains the banner's original
                    // URL stays in the web view.
                    if (url.contains(originalUrl)) {
                        return false
                    }
                }
                BFWebViewUtils.externalLoadUrl(this, url, false)
                return true
            }
            // There is no return here, so a self-cert result URL still goes on to the login check
            // below and, if that does not match, to the web view.
            if (url.endsWith(UserPreference.getCheckSelfCertResult(this))) {
                lifecycleScope.launch {
                    submitSelfCertResult(this@BFWebViewActivity)
                }
            }
        }
        if (url.indexOf(UserPreference.getWebLoginUrl(this)) > -1) {
            Log.d("BFWebViewActivity", "handleUrl: url.indexOf(UserPreference.getWebLoginUrl(this)) = ${url.indexOf(UserPreference.getWebLoginUrl(this))}")
            // A login_error_code in the URL means the web login failed, so an alert is shown and
            // the activity closes when OK is pressed.
            if (!url.contains("login_error_code")) {
                var replaceUrl = url.replace(UserPreference.getWebLoginUrl(this) + "?return_url=","")
                replaceUrl = replaceUrl.replace("&remove_cookie=true", "")
                replaceUrl = replaceUrl.replace("%3A", ":")
                replaceUrl = replaceUrl.replace("%2F", "/")

                Log.d("seoholee_test", "BFWebViewActivity.handleUrl.WebLogin = replace url ="+replaceUrl)

                if (AccountPreference.getLoginSessionToken(this) != null) {
                    bfWebViewViewModel.fetchSsoToken(replaceUrl)
                } else {
                    BFIntent.startLoginActivity(this)
                }
            } else { // 로그인 에러 발생 시 안내 후 화면 종료
                BFAlertDialogUtils.show(
                    this,
                    null,
                    "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
                    "확인",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(
                            dialog: DialogInterface,
                            which: Int
                        ): Boolean {
                            finish()
                            return super.onClickOk(dialog, which)
                        }
                    }
                )
            }
            // Every URL containing the web login URL is consumed here, so the web view never loads
            // it.
            return true
        }
        return false
    }

}
