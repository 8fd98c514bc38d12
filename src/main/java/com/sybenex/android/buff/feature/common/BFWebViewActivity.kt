/*
 * Hosts one web page inside the app and routes every navigation it makes. onCreate reads the url
 * and flags from the intent, sets up the web view and its JavaScript bridges, then either requests
 * event info or, after a delay when the app was not yet in the foreground, calls startWebViewLoad.
 * Pages load through updateView, directly or after an SSO token request whose result goes to a
 * collector; limitBridges resets the bridges for the target host before a load.
 * shouldOverrideUrlLoading passes each link to handleUrl, which opens outside apps, native screens
 * or the login flow, and leaves the rest to the web view. Two view models report back through
 * shared flows collected in the lifecycle scope, while fields such as originalUrl, inAppType,
 * timer and needLoginUpdate carry state between these callbacks.
 */
package com.sybenex.android.buff.feature.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLogUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUrlUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.core.webview.bridge.BFWebApiInterface
import com.sybenex.android.buff.core.webview.bridge.BuffAndroidBridge
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.WebCoinReload
import com.sybenex.android.buff.eventbus.WebReload
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.feature.my.MyTabFragment
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity
import com.sybenex.android.buff.feature.my.MyViewAllActivity
import com.sybenex.android.buff.feature.series.CommentActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebView
import com.sybenex.android.buff.webkit.BFBaseWebViewClient
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the web view client, chrome client, scheme, url-handling, payment-scheme and
 * login-observer callbacks itself. initWebView hands this activity to the web view clients as
 * their listener, so page events come straight back into the overrides below.
 */
@AndroidEntryPoint
class BFWebViewActivity : Hilt_BFWebViewActivity(), OnWebViewClientListener, OnWebChromeClientListener,
    OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    /**
     * Set by setContentView at the start of onCreate. Every UI helper reads it, so none of them
     * may run before that point.
     */
    lateinit var binding: ActivityWebviewBinding
    /**
     * Assigned from the binding in onCreate before setUiState and initWebView run.
     * submitSelfCertResult also reads it from outside the class.
     */
    lateinit var webview: BFBaseWebView
    /**
     * Holds the intent's url extra, or an empty string when the extra is absent. handleUrl lets a
     * navigation to this same url load in the web view, with or without a trailing slash.
     * onBackPressed stops walking back through history once the web view shows it.
     */
    var originalUrl: String = ""
    /**
     * Label sent with error logs. It starts as the original url and is replaced by page-specific
     * labels in onPageStarted, onResume and updateWebViewTitle.
     */
    private var screenName: String = ""
    /**
     * Event stored by onEventInfo. While it is set, every onResume sends an analytics log built
     * from its title and idx.
     */
    private var mEventInfo: EventInfo? = null
    /**
     * Title extra from the intent. When it is null the app bar title stays empty, so
     * updateWebViewTitle can fill it from the url.
     */
    private var title: String? = null
    /**
     * Optional script extra. setCoinGoods passes it as the argument of
     * window.buffWebMethod.setCoinGoods.
     */
    private var script: String? = null
    /**
     * Set by onLogined. The next onResume refreshes the session and clears the flag at the end of
     * its coroutine.
     */
    private var needLoginUpdate = false
    /**
     * Scroll offset saved when a full-screen custom view opens and restored when it hides. While
     * it is nonzero, Back scrolls to the top instead of navigating.
     */
    private var buffwebviewPositionY = 0
    /**
     * Lets the first onResume after onCreate skip the page notifications that later resumes send.
     */
    private var isFirstOnCreate: Boolean = true
    /**
     * Intent flag, also forced to true when the url contains the getOKCashBagURL path. When true,
     * startWebViewLoad takes the home-url path for any url except the refund url.
     */
    private var isInApp = false
    /**
     * Toggled by each onPageFinished, so setCoinGoods runs on every second finished load: the
     * first finish sets the flag, and the second clears it and runs the script.
     */
    private var isOnPageFinished = false
    /**
     * Intent flag. When true and no earlier title rule matched, updateWebViewTitle shows the
     * intent title, or the subtitle passed in when that title is null.
     */
    private var isOpenPlayncSSOInApp = false
    private var isPageFinished = false
    /**
     * Set to true when onResume starts a login refresh.
     */
    var isReload = false
    /**
     * Full-screen view handed over by the chrome client. While it is non-null, full-screen mode is
     * active and further show requests are refused.
     */
    private var mCustomView: View? = null
    /**
     * Kept so that removeCustomFullScreenView can tell the web view the custom view has been
     * hidden.
     */
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Holder added to the window's decor view so that it covers all content while the custom view
     * is shown.
     */
    private var mFullscreenContainer: FrameLayout? = null
    /**
     * Orientation request that was in effect before full screen, restored when the custom view is
     * removed.
     */
    private var mOriginalOrientation = 0
    /**
     * Kept so that limitBridges can register the same BFWebApiInterface instance again after
     * removing it.
     */
    private var webApiInterface: BFWebApiInterface? = null
    /**
     * Layout params shared by the holder and the custom view, so both of them fill their parent.
     */
    private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    /**
     * Delay in milliseconds before loading: 0 when the app lifecycle state is FOREGROUND and 1500
     * otherwise. onCreate and onResume set it, and onCheckEventViewType reuses whatever value it
     * last had.
     */
    private var timer : Long = 0L

    /**
     * Activity-scoped view model. The bridges get this same instance, and so does any
     * BuyDialogFragment shown here, since that fragment uses activityViewModels.
     */
    private val buyViewModel : BuyViewModel by viewModels()

    /**
     * Source of the SSO token and event info requests. Its flows are collected in setUiState and
     * setObservers.
     */
    val bfWebViewViewModel : BFWebViewViewModel by viewModels()
    /**
     * Set to INAPP_BANNER only when the intent's inAppType extra is 0. In that case
     * startWebViewLoad loads the url directly, and handleUrl keeps links that contain the original
     * url inside the web view.
     */
    private var inAppType: BFSchemeUtils.SchemeInAppType? = null

    /**
     * Alias for this activity, used inside with() blocks where this refers to the receiver
     * instead.
     */
    internal val self = this

    /**
     * Kinds of native screen that showNativeActivity maps to activities.
     */
    enum class WebViewType {
        SERIES_TYPE, EVENTS_TYPE, CHARGE_GIVE_TYPE, LOGIN_TYPE,
        TICKET_TYPE, MY_TICKET_HISTORY, TAG_TYPE, CHARGE_USED_TYPE, MY_TICKET_HISTORY_USED
    }

    /**
     * Container for a full-screen custom view. Because it consumes every touch, taps never reach
     * the web page underneath.
     */
    class FullscreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_1000))
        }

        override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Sets the app bar title, the back button and the share or close controls from originalUrl, so
     * it must run after the intent extras are read. The branches are exclusive and checked in
     * order: contact url, then contests path, then charge or modal url. Any other url keeps the
     * share button and the event bottom bar hidden.
     */
    private fun initAppBarAndAppBarButton() = with(binding.webViewAppbar) {
        title?.let {
            Log.d("BFWebViewActivity", "onCreate: title = $it")
            bfTitleTextview.text = it
        } ?: run {
            bfTitleTextview.text = ""
        }

        bfPrevBtn.setOnClickListener { onBackPressed() }

        binding.webViewAppbar.commonShareButton.isVisible = false
        binding.webivewEventBottomBarConstraintLayout.isVisible = false


        if (originalUrl.contains(UserPreference.getContactUrl(self))) {
            binding.webViewAppbar.commonShareButton.isVisible = true

            binding.webViewAppbar.commonShareButton.setOnSingleClickListener(self) {
                BFUtils.showSharedPopup(self, originalUrl)
            }
        } else if (UserPreference.getContestsUrl(self) != null && originalUrl.contains(
                UserPreference.getCheckHomeUrl(self) + "/contests"
            )
        ) {
            binding.webViewAppbar.commonShareButton.isVisible = true

            binding.webViewAppbar.commonShareButton.setOnSingleClickListener(self) {
                BFUtils.showSharedPopup(self, originalUrl)
            }
        } else if (originalUrl.contains(UserPreference.getCheckHomeUrl(self) + UserPreference.getChargeUrl(self)) ||
            originalUrl.contains(UserPreference.getCheckHomeUrl(self) + "/modal?json=")) {
            // Charge and modal pages swap the back arrow for a close control, and that control
            // still goes through onBackPressed.
            binding.webViewAppbar.closeButtonLayout.isVisible = true
            binding.webViewAppbar.closeButtonLayout.setOnClickListener { onBackPressed() }

            binding.webViewAppbar.bfPrevBtn.isVisible = false
            binding.webViewAppbar.endBlank.isVisible = false

            // Only the charge page gets the bottom-line toolbar background; the modal page keeps
            // the default one.
            if (originalUrl.contains(UserPreference.getCheckHomeUrl(self) + UserPreference.getChargeUrl(self))) {
                binding.webViewAppbar.bfBaseToolbar.background = ContextCompat.getDrawable(self, R.drawable.nbt_layout_bottom_line_gray_0_opacity_5)
            }
        }
    }

    /**
     * Reloads the current page whenever a WebReload or WebCoinReload event is published on the app
     * event bus. Each collector runs in its own lifecycle-scope coroutine, so both are cancelled
     * when the activity is destroyed.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.events
                .filter { it is WebReload }
                .map { it as WebReload }
                .collect { webview.reload() }
        }
        lifecycleScope.launch {
            EventBus.events
                .filter { it is WebCoinReload }
                .map { it as WebCoinReload }
                .collect { webview.reload() }
        }
    }

    /**
     * Configures the web view and installs both JavaScript bridges for the first page. The chrome
     * client gets this activity as its listener, and the web view client gets it for both listener
     * arguments.
     */
    private fun initWebView() = with(webview) {
        init(BFBaseWebView.BUFF_AGENT, true)
        setWebChromeClient(BFBaseWebChromeClient(context, self))
        setWebViewClient(BFBaseWebViewClient(context, self, self))
        // The bridge is kept in webApiInterface as well as being registered.
        webApiInterface = BFWebApiInterface(this).also { bridge ->
            addJavascriptInterface(bridge, "BFWebApiInterface")
        }
        // The bridge wraps the context, this web view and both view models. limitBridges builds a
        // new instance each time it adds the bridge again.
        addJavascriptInterface(
            BuffAndroidBridge(
                context, this, buyViewModel, bfWebViewViewModel
            ), "BuffAndroidBridge"
        )
    }

    // The bridges are for the app's own pages and the platform's (plaync.com): they are set before
    // each page loads, and a page of any other host loads without them.
    private fun limitBridges(url: String) {
        // A url that cannot be parsed, or has no host, gives an empty host. An empty host matches
        // neither host test, so the bridges are removed unless checkBufftoonUrl accepts the url.
        val host = Uri.parse(url).host ?: ""
        // Because the suffix test includes the leading dot, it accepts subdomains of the named
        // host. A host that ends in the same letters without the dot before them is rejected.
        if (BFSchemeUtils.checkBufftoonUrl(this, url) || host == "plaync.com" || host.endsWith(".plaync.com")) {
            // Adding the bridge back after a removal restores the same BFWebApiInterface object
            // that initWebView created.
            webApiInterface?.let { webview.addJavascriptInterface(it, "BFWebApiInterface") }
            webview.addJavascriptInterface(BuffAndroidBridge(this, webview, buyViewModel, bfWebViewViewModel), "BuffAndroidBridge")
        } else {
            webview.removeJavascriptInterface("BFWebApiInterface")
            webview.removeJavascriptInterface("BuffAndroidBridge")
        }
    }

    // Starts one collector per view model flow, each in the activity's lifecycle scope.
    private fun setUiState() {
        lifecycleScope.launch {
            // Receives type 0 event-info results, which onCreate requests when the original url
            // carries an event idx.
            bfWebViewViewModel.checkEventViewType.collect(EventViewTypeCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            // Receives type 1 event-info results, which are requested when the comment screen
            // returns result code 100.
            bfWebViewViewModel.fetchEventInfo.collect(EventInfoCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            // Receives the results of fetchSsoToken. The view model drops a request while
            // BFCommonData.isLoginWithSSoCalled is set, so no new result arrives until that flag
            // is cleared.
            bfWebViewViewModel.fetchSsoToken.collect(SsoLoginCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            // Receives token results for fetchSsoTokenExternal, which the shared flag does not
            // guard.
            bfWebViewViewModel.fetchSsoTokenExternal.collect(PlayncSsoCollector(this@BFWebViewActivity))
        }

        lifecycleScope.launch {
            // Receives notice details requested by the scheme callback in handleUrl.
            baseViewModel.fetchNoticeDetail.collect(NoticeCollector(this@BFWebViewActivity))
        }
    }

    /**
     * Connects the purchase, billing, logout and error flows of both view models to collectors.
     * With launchWhenStarted, each collection pauses while the activity is below STARTED and
     * resumes afterwards.
     */
    private fun setObservers() {

        // 결제 관련 Observer
        lifecycleScope.launchWhenStarted { buyViewModel.showLoadingFlow.collect(ProgressVisibilityCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.billingCheckFlow.collect(BillingCheckPopupCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.apiErrorFlow.collect(ErrorCodeCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.logoutFlow.collect(LogoutCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.bfApiErrorFlow.collect(ApiErrorPopupCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.purchaseSuccessFlow.collect(PurchaseSuccessCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.networkErrorFlow.collect(NetworkErrorCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.notSupportedAppVersion.collect(FeatureNotSupportCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { buyViewModel.serviceCheckFlow.collect(InfoAppCollector(this@BFWebViewActivity)) }

        // WebView Activity Observer
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.bfApiErrorFlow.collect(ApiErrorPopupCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.apiErrorFlow.collect(ErrorCodeStringCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.networkErrorFlow.collect(NetworkFailCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.logoutFlow.collect(LogoutDialogCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.notSupportedAppVersion.collect(AppUpdateCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.serviceCheckFlow.collect(InfoAppCollector(this@BFWebViewActivity)) }
        lifecycleScope.launchWhenStarted { bfWebViewViewModel.billingCheckFlow.collect(BillingCheckResultCollector(this@BFWebViewActivity)) }
    }

    /**
     * WebView 에 대한 load 처리
     */
    private fun startWebViewLoad() {
        // Decides how originalUrl is loaded. Urls on the home site, or any url when isInApp is
        // set, except the refund url, load through SSO when a login session is valid and directly
        // otherwise, behind the loading dialog. Other urls load directly for an in-app banner,
        // open outside the app when checkExternalUrl allows it, and otherwise take the same choice
        // between SSO and a direct load. The retry button of the network popup and
        // onCheckEventViewType also call this.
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
            // onPageFinished and onStop dismiss this dialog.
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
        // Called even for an in-app banner, so the title update it makes from the url still
        // happens in that case.
        val checkExternalUrl =
            checkExternalUrl(originalUrl)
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

    /**
     * After a login (needLoginUpdate), clears the SSO guard and requests a token for the page now
     * shown, falling back to originalUrl; when no session is valid it starts the load over. It
     * then logs event analytics and, on every resume except the first, tells the page it has
     * reappeared.
     */
    override fun onResume() {
        Log.d("seoholee_test", "BFWebViewActivity.onResume")
        super.onResume()

        // 로그인 갱신이 필요한 경우
        if (needLoginUpdate) {
            loadingDialog?.show()
            // Clearing the shared guard lets the next fetchSsoToken through. If an earlier call
            // had left the flag set, the view model would drop the request.
            BFCommonData.isLoginWithSSoCalled = false
            isReload = true
            timer = 0
            // The wait is 1500 ms unless the app-wide lifecycle state is already FOREGROUND, and
            // the coroutine sets that state itself once the wait ends.
            if (BuffInfo.getInstance().lifecycleState != BuffInfo.LifecycleState.FOREGROUND) {
                timer = 1500
            }
            loadingDialog?.show()
            lifecycleScope.launch {
                delay(timer)
                BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                if (AccountPreference.hasValidLoginSession(this@BFWebViewActivity)) {
                    // The web view's current url comes first, so the user stays on the page they
                    // navigated to; originalUrl is used only when the web view has no url yet.
                    if (webview.url != null) bfWebViewViewModel.fetchSsoToken(webview.url!!)
                    else if (originalUrl != null) bfWebViewViewModel.fetchSsoToken(originalUrl)
                } else startWebViewLoad()
                // The flag is cleared only at the end of the delayed coroutine. An onResume that
                // comes before then still sees it set and starts the refresh again.
                needLoginUpdate = false
            }
        }

        // googleAnalytics
        if (null != mEventInfo) {
            // The label joins the event prefix, the title and the idx with underscores, using
            // empty text for a null part. For example, title Spring and idx 12 give 이벤트_Spring_12.
            screenName = "이벤트_" + (if (null != mEventInfo?.title) mEventInfo?.title else "") + "_" + (if (null != mEventInfo?.idx) mEventInfo?.idx else "")
            // 이벤트 화면 GA 로그 쌓기
            BFGALog.sendGAMoreLog(
                this,
                "이벤트_" + (if (null != mEventInfo?.title) mEventInfo?.title else "") + "_" + (if (null != mEventInfo?.idx) mEventInfo?.idx else "")
            )
        }
        // The first resume follows the load that onCreate started, so nothing is sent to the page
        // on that resume.
        if (isFirstOnCreate) {
            isFirstOnCreate = false
        } else {
            // When the app-wide isForegrounded flag is set, the page gets appDidBecomeActive once
            // and the flag is cleared. Otherwise it gets webViewDidAppear.
            if (BuffInfo.getInstance().isForegrounded) {
                appDidBecomeActive()
                BuffInfo.getInstance().isForegrounded = false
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

    /**
     * Posts the work to the web view, so it runs on the web view's thread after the current
     * message. limitBridges runs before loadUrl, so the new page sees only the bridges its host
     * allows.
     */
    private fun updateView(url: String)
    {
        Log.d("seoholee_test", "BFWebViewActivity.updateView : url = "+url)

        webview.post {
            limitBridges(url)
            webview.loadUrl(url)
        }
    }

    /**
     * Public entry point that loads openUrl the same way as any other load, including the bridge
     * reset.
     */
    fun SSOsucessed(openUrl: String) {
        Log.d("seoholee_test", "BFWebViewActivity.SSOsucessed : openUrl = " + openUrl)
        updateView(openUrl)
    }

    override fun onLoadResource(webView: WebView, url: String) {
        Log.d("seoholee_test", "BFWebViewActivity.onLoadResource")
    }

    /**
     * Sets screenName and sends analytics by url substring. The checks are independent, so a url
     * that matches several paths logs each of them and keeps the last label; for example, a url
     * with both /freecharge and /contests ends with the contests label.
     */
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

    /**
     * Dismisses the loading dialog and runs the coin-goods script on alternate finishes. It then
     * sets the title, turns on scheme blocking on the charge page, and replaces window.close so
     * that page scripts close this activity through the bridge.
     */
    override fun onPageFinished(webView: WebView, url: String) {
        Log.d("seoholee_test", "onPageFinished")
        loadingDialog?.dismiss()
        isPageFinished = true
        
        loadingDialog?.dismiss()
        // The 1st, 3rd, 5th finish only set the flag. The 2nd, 4th, 6th clear it and call
        // setCoinGoods when script is non-null.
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
            // enableSchemeBlock here pairs with disableSchemeBlock in onDestroy.
            enableSchemeBlock()
        }

        // window.close 호출 시 화면을 닫도록 연결
        webView.loadUrl("javascript:window.close = function () { window.BuffAndroidBridge.closeActivity('{}') }")
    }

    /**
     * Returns true when this activity takes over the navigation, and false to let the web view
     * load it. The rules run in order and the first match wins: the original url itself, mail
     * links, guardian pages, the free-charge url, the open-source url, home-site urls, then the
     * web login url.
     */
    private fun handleUrl(webView: WebView, url: String): Boolean {
        Log.d("seoholee_test", "BFWebViewActivity.handleUrl, url = "+url)

        if (originalUrl == url) {
            Log.d("BFWebViewActivity", "handleUrl: original == url")
            return false
        }
        // Both urls lose a trailing slash before comparing, so for example .../notice and
        // .../notice/ count as the same page.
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
        // Moving from a non-guardian original url into a guardian url goes to the scheme handler.
        // From a guardian original url, reaching the close url finishes the activity.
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
        // The first step from another page into the isFreeChargeOkCashBagUrl url is consumed by
        // returning true, and nothing is loaded.
        if (!BFSchemeUtils.isFreeChargeOkCashBagUrl(
                this,
                checkGuardianUrl
            ) && BFSchemeUtils.isFreeChargeOkCashBagUrl(this, url)
        ) {
            return true
        }
        if (BFSchemeUtils.isOpenSourceUrl(this, url)) {
            BFWebViewUtils.externalLoadUrl(this, url, false)
            return true
        }
        // Home-site urls: moves within the current screen load here with a refreshed title and
        // bridges, and web-native urls go to the scheme handler with a notice callback. Urls that
        // checkExternalUrl marks as external open outside the app, except that an in-app banner
        // keeps urls containing its original url.
        if (BFSchemeUtils.checkBufftoonUrl(this, url)) { // 버프툰
            if (BFSchemeUtils.checkMoveInWebViewCurrentUrl(this, originalUrl, url)) {
                updateWebViewTitle(url, null)
                binding.webivewEventBottomBarConstraintLayout.visibility = View.GONE
                limitBridges(url)
                webView.loadUrl(url)
                return true
            } else if (BFSchemeUtils.checkBufftoonWebNativeUrl(this, url)) {
                // The callback's string goes to fetchSingleNotice, and the result reaches the
                // NoticeCollector started in setUiState.
                BFSchemeUtils.handleScheme(this, url) { it: String ->
                    baseViewModel.fetchSingleNotice(
                        it
                    )
                }
                return true
            } else if (checkExternalUrl(url)) {
                if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER) { // 인앱 배너의 원래 url 을 포함하면 webview 에서 처리
                    if (url.contains(originalUrl)) {
                        return false
                    }
                }
                BFWebViewUtils.externalLoadUrl(this, url, false)
                return true
            }
            // The self-certification result url still falls through to the checks below. It loads
            // in the web view unless it also contains the web login url, and the status-update
            // event is published alongside.
            if (url.endsWith(UserPreference.getCheckSelfCertResult(this))) {
                lifecycleScope.launch {
                    submitSelfCertResult(this@BFWebViewActivity)
                }
            }
        }
        // A web login url that reaches this point is never loaded. Without an error code, its
        // return_url is extracted and reopened through SSO, or the login screen opens when no
        // session token is stored. With login_error_code, an error dialog is shown whose OK closes
        // the activity.
        if (url.indexOf(UserPreference.getWebLoginUrl(this)) > -1) {
            Log.d("BFWebViewActivity", "handleUrl: url.indexOf(UserPreference.getWebLoginUrl(this)) = ${url.indexOf(UserPreference.getWebLoginUrl(this))}")
            if (!url.contains("login_error_code")) {
                var replaceUrl = url.replace(UserPreference.getWebLoginUrl(this) + "?return_url=","")
                replaceUrl = replaceUrl.replace("&remove_cookie=true", "")
                replaceUrl = replaceUrl.replace("%3A", ":")
                replaceUrl = replaceUrl.replace("%2F", "/")

                Log.d("seoholee_test", "BFWebViewActivity.handleUrl.WebLogin = replace url ="+replaceUrl)

                // Checks only that a token is stored, not hasValidLoginSession as the other load
                // paths do.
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
            return true
        }
        return false
    }

    /**
     * Opens the native screen for a WebViewType, then finishes this activity when the url was the
     * original one or contains events?msg=, so that a web view opened only to reach that screen
     * does not stay behind. result turns false for an unsupported segment count and for tag urls
     * that produce no intent. In those cases, and on the early returns, there is no finish.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun showNativeActivity(context: Context, url: String, type: WebViewType) {
        var result = true
        val uri = Uri.parse(url)
        var intent: Intent? = null
        when (type) {
            WebViewType.SERIES_TYPE -> {
                // The items are cast to Int. A non-Int item fails the cast and shows the
                // series-error dialog, whose OK finishes the activity.
                val list: List<Any?> = BFUrlUtils.getUrlSplited(url)
                intent = Intent(context, SeriesHomeActivity::class.java)
                when (list.size) {
                    1 -> {
                        try {
                            intent.putExtra("seriesIdx", list[0] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }
                        // A ticketCode that is not a number is left out without any message.
                        val ticketCode = uri.getQueryParameter("ticketCode")
                        if (ticketCode != null && ticketCode.isNotEmpty()) {
                            try {
                                intent.putExtra("ticketCode", ticketCode.toInt())
                            } catch (e: Exception) {
                            }
                        }
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    // Two items mean series then episode. The episode is opened directly, with
                    // openEpisode set to the string true.
                    2 -> {
                        try {
                            intent.putExtra("seriesIdx", list[0] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }
                        try {
                            intent.putExtra("episodeIdx", list[1] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "화차 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }

                        intent.putExtra("openEpisode", true.toString())

                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    else -> {
                        result = false
                    }
                }
            }
            WebViewType.EVENTS_TYPE -> {
                // Empty path segments are dropped, so /events/7 gives [events, 7] and goes to the
                // scheme handler as the home url plus /events/7. Any other segment count opens the
                // event list with the decoded msg.
                val segmentList = Uri.parse(url).path?.split("/")?.filter { it.isNotEmpty() } ?: listOf()
                var msg = Uri.parse(url).getQueryParameter("msg")
                if (msg != null) {
                    // URLDecoder also turns + into a space, besides decoding the %-escapes.
                    msg = URLDecoder.decode(msg, "UTF-8")
                }
                if (segmentList.size == 2) {
                    // IDX 받으면 해당 이벤트로 이동
                    BFSchemeUtils.handleScheme(
                        this,
                        "${UserPreference.getHomeUrl(context)}/events/${segmentList[1]}"
                    )
                } else {
                    intent = Intent(context, MoreEventActivity::class.java)
                    if (msg != null) {
                        intent.putExtra("msg", msg)
                    }
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
            WebViewType.CHARGE_GIVE_TYPE -> {
                intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.CHARGE_USED_TYPE -> {
                intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.LOGIN_TYPE -> {
                intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.TICKET_TYPE -> {
                intent = Intent(context, MyTicketReceivableActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.MY_TICKET_HISTORY -> {
                intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.MY_TICKET_HISTORY_USED -> {
                intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.TAG_TYPE -> {
                val segmentList = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: listOf()

                // A path with no segments opens nothing; because this returns early, it also skips
                // the finish.
                if (segmentList.isEmpty()) return

                val currentType = uri.getQueryParameter("currentType")

                // The second path segment chooses the screen: one of four list kinds, reads, pins
                // (only when checkLoginPopup passes), or any other value, which is treated as a
                // tag number.
                intent = when (segmentList[1]) {
                    "waitFree", "discount", "new", "original" -> {
                        Intent(context, SeriesViewAllActivity::class.java).apply {
                            if(currentType != null) {
                                putExtra("seriesType", currentType)
                            }

                            val typeCode = when (segmentList[1]) {
                                "new" -> HomeListAdapter.NEW_ITEM // 새로운 작품
                                "waitFree" -> HomeListAdapter.ZEROTIME_ITEM // 대기 후 무료
                                "discount" -> HomeListAdapter.DISCOUNT_ITEM // 할인한 작품
                                "original" -> HomeListAdapter.ORIGINAL_ITEM // 오리지널 전용
                                else -> 0
                            }
                            // This return sits inside an inline apply, so it leaves
                            // showNativeActivity entirely, with no screen opened and no finish.
                            if (typeCode == 0) return
                            putExtra("typeCode", typeCode)
                        }
                    }
                    "reads" -> {
                        Intent(context, MyReadActivity::class.java)
                            .apply {
                                if(currentType != null && listOf("webtoon", "novel").contains(currentType)) {
                                    putExtra("seriesType", currentType)
                                }
                            }
                    }
                    "pins" -> {
                        // When checkLoginPopup returns false the intent is null, so result becomes
                        // false and the activity stays open.
                        if(BFUtils.checkLoginPopup(context)) {
                            Intent(context, MyViewAllActivity::class.java).apply {
                                putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            }
                        } else {
                            null
                        }
                    }
                    else -> {
                        try {
                            // contentsType is put after tagIdx inside the same try, so a
                            // non-numeric tag also loses contentsType.
                            Intent(context, TagSeriesActivity::class.java).apply {
                                // 태그 번호를 읽지 못해도 태그 화면은 연다
                                try {
                                    putExtra("tagIdx", segmentList[1].toString().toInt())
                                    if (currentType != null) {
                                        putExtra("contentsType", currentType)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }
                }

                if (intent != null) {
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    result = false
                }
            }
        }

        // When no screen opened, this activity stays open.
        if (result) {
            // 최초로 들어왔을 때와 originalUrl 비교해서 같을 때만 finish 해줌
            if (originalUrl == url) {
                finish()
                (context as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else if (url.contains("events?msg=")) {
                // An events?msg= url also closes this activity when it is not the original url,
                // but without the fade animation.
                finish()
            }
        }
    }

    private fun checkPaymentApp(url: String, finalUrl: String?): Boolean {
        var preReturn = true
        if (url.startsWith("ispmobile://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("ISP", url)
        } else if (url.startsWith("smartvaccinecheck://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("VACCINE", url)
        } else if (url.startsWith("intent://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("ETC", url)
        } else if (finalUrl!!.startsWith("hdcardappcardansimclick://")) {
            showAppInstallDialog("HYUNDAI_CARD", url)
        } else if (finalUrl.startsWith("shinhan-sr-ansimclick://")) {
            showAppInstallDialog("SHINHAN_CARD", url)
        } else if (finalUrl.startsWith("mpocket.online.ansimclick://")) {
            showAppInstallDialog("SAMSUNG_CARD", url)
        } else if (finalUrl.startsWith("lottesmartpay://")) {
            showAppInstallDialog("LOTTE_CARD_PAY", url)
        } else if (finalUrl.startsWith("lotteappcard://")) {
            showAppInstallDialog("LOTTE_CARD", url)
        } else if (finalUrl.startsWith("kb-acp://")) {
            showAppInstallDialog("KB_CARD", url)
        } else if (finalUrl.startsWith("hanaansim://")) {
            showAppInstallDialog("HANA_CARD", url)
        } else if (finalUrl.startsWith("droidxantivirusweb://")) {
            showAppInstallDialog("DROIDX", url)
        } else if (finalUrl.startsWith("payco://")) {
            showAppInstallDialog("PAYCO", url)
        } else if (finalUrl.startsWith("vguardend://")) {

        } else {
            preReturn = false
        }

        return preReturn
    }

    /**
     * Maps each type to a store page and asks whether to install. An unknown type maps to null, so
     * OK only closes the dialog.
     */
    private fun showAppInstallDialog(type: String, outerUrl: String) {
        val paymentApp = HashMap<String, String>()
        paymentApp["ISP"] = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp" // ISP
        paymentApp["HYUNDAI_CARD"] = "market://details?id=com.hyundaicard.appcard" // HYUNDAI_CARD
        paymentApp["SAMSUNG_CARD"] = "market://details?id=kr.co.samsungcard.mpocket" // SAMSUNG_CARD
        paymentApp["LOTTE_CARD_PAY"] = "market://details?id=com.lotte.lottesmartpay" // LOTTE_CARD_PAY
        paymentApp["LOTTE_CARD"] = "market://details?id=com.lcacApp" // LOTTE_CARD
        paymentApp["SHINHAN_CARD"] = "market://details?id=com.shcard.smartpay" // SHINHAN_CARD
        paymentApp["KB_CARD"] = "market://details?id=com.kbcard.cxh.appcard" // KB_CARD
        paymentApp["HANA_CARD"] = "market://details?id=com.ilk.visa3d" //HANA_CARD
        paymentApp["PAYCO"] = "market://details?id=com.nhnent.payapp" //  PAYCO
        paymentApp["DROIDX"] = "market://details?id=net.nshc.droidxantivirus" // DROIDX
        paymentApp["VACCINE"] = "market://details?id=com.TouchEn.mVaccine.webs" // VACCINE
        paymentApp["ETC"] = "market://search?q=" // ETC

        BFAlertDialogUtils.show(
            this,
            "",
            getString(R.string.txt_payment_not_app_install),
            getString(R.string.txt_install),
            getString(R.string.txt_cancel),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    val marketUrl = if (type == "ETC") {
                        // intent:// 링크의 패키지명으로 마켓 검색
                        val packageName = try {
                            Intent.parseUri(outerUrl, Intent.URI_INTENT_SCHEME).`package`
                        } catch (e: Exception) {
                            null
                        }
                        paymentApp[type] + (packageName ?: "")
                    } else {
                        paymentApp[type]
                    }
                    if (marketUrl != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * 현재 화면이 코인충전하기 화면인지 확인
     * url 주소에 Userpreference.getCheckHomeUrl + UserPreference.getChargeUrl 이 포함되면
     * 코인충전화면이라고 판별한다
     */
    private fun isCurrentCoinChargePage(url: String): Boolean {
        // This is a plain substring test, so any query or deeper path under the charge url also
        // counts.
        return url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getChargeUrl(this))
    }

    /**
     * isCurrentResultPage
     *
     * check to Current Result Page
     *
     */
    fun isCurrentResultPage(): Boolean {
        // matches needs the whole url to fit the pattern, so a query string or a trailing slash
        // makes the result false. The home url is used as a regex, so the dots in it match any
        // character.
        val currentUrl = webview.url ?: ""
        val successRegex = Regex("${UserPreference.getHomeUrl(this)}/charge/success")
        return (successRegex.matches(currentUrl) || Regex("${UserPreference.getHomeUrl(this)}/charge/coinCharge/fail").matches(currentUrl))
    }

    /**
     * Logs the code with screenName and offers a retry dialog for every error, whichever resource
     * failed.
     */
    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Log.d("BFWebViewActivity", "onReceivedError: ")
        baseViewModel.postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError", errorCode.toString()))
        showWebViewHttpErrorPopup(webView, errorCode, failingUrl)
    }

    /**
     * Unlike onReceivedHttpError, this variant does not filter by url, so a failing subresource
     * also raises the popup.
     */
    override fun onReceivedError(
        webView: WebView,
        webResourceRequest: WebResourceRequest,
        webResourceError: WebResourceError
    ) {
        Log.d("BFWebViewActivity", "onReceivedError: ")
        baseViewModel.postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError M", webResourceError.errorCode.toString()))
        showWebViewHttpErrorPopup(
            webView,
            webResourceError.errorCode,
            webResourceRequest.url.toString()
        )
    }

    override fun onReceivedHttpError(
        webView: WebView,
        webResourceRequest: WebResourceRequest,
        webResourceResponse: WebResourceResponse
    ) {
        Log.d("BFWebViewActivity", "onReceivedHttpError: ")

        // HTTP errors count only when the request url contains originalUrl. Failures on other
        // urls, such as images from another path, are ignored; a 404 on the page itself shows the
        // popup.
        if (webResourceRequest.url.toString().contains(originalUrl)) {
            baseViewModel.postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError M", webResourceResponse.statusCode.toString()))
            showWebViewHttpErrorPopup(
                webView,
                webResourceResponse.statusCode,
                webResourceRequest.url.toString()
            )
        }
    }

    /**
     * A second custom view is refused at once by telling its callback it is hidden. This form
     * keeps the activity's current orientation request.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (isCustomViewShowing()) {
            callback?.onCustomViewHidden()
            return
        }

        view?.let {
            showCustomView(it, requestedOrientation, callback)
        }
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        if (isCustomViewShowing()) {
            callback?.onCustomViewHidden()
            return
        }

        view?.let {
            showCustomView(it, requestedOrientation, callback)
        }
    }

    private fun isCustomViewShowing(): Boolean {
        return null != mCustomView
    }

    override fun onHideCustomView() {
        hideCustomView()
    }

    /**
     * Saves the scroll position and orientation, lays the view over the whole window inside a
     * FullscreenHolder on the decor view, hides the system bars, then applies currentOrientation.
     * The original orientation is read before the new one is set; otherwise hiding would restore
     * the new value.
     */
    private fun showCustomView(view: View, currentOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        // if a view already exists then immediately terminate the new one
        if (null != mCustomView) {
            callback?.onCustomViewHidden()
            return
        }
        buffwebviewPositionY = webview.scrollY
        mOriginalOrientation = requestedOrientation
        mFullscreenContainer = FullscreenHolder(this)
        mFullscreenContainer!!.addView(view, COVER_SCREEN_PARAMS)
        val decor = window.decorView as FrameLayout
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS)
        mCustomView = view
        setFullscreen(true)
        mCustomViewCallback = callback
        requestedOrientation = (currentOrientation)
    }

    /**
     * Shows the system bars first. If the page was scrolled, it waits 500 ms before scrolling back
     * and removing the view; otherwise it removes the view at once. mCustomView stays set during
     * the wait, so new show requests are refused and Back calls this again.
     */
    private fun hideCustomView() {
        if (null == mCustomView) {
            return
        }
        setFullscreen(false)
        try {
            if (buffwebviewPositionY > 0) {
                Log.d("BFWebViewActivity", "onHideCustomView: buffwebviewPositionY = $buffwebviewPositionY")
                webview.postDelayed({
                    webview.scrollTo(0, buffwebviewPositionY)
                    removeCustomFullScreenView()
                }, 500)
            } else {
                removeCustomFullScreenView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the full-screen state and calls the saved callback so the web view knows full screen
     * has ended. The callback must have been stored by showCustomView first.
     */
    private fun removeCustomFullScreenView() {
        buffwebviewPositionY = 0
        requestedOrientation = mOriginalOrientation
        val decorView = window.decorView as FrameLayout
        decorView.removeView(mFullscreenContainer)
        mFullscreenContainer = null
        mCustomView = null
        mCustomViewCallback!!.onCustomViewHidden()
    }

    /**
     * When handleUrl leaves the navigation to the web view, the bridges are set for its host
     * before it loads. Navigations the activity takes over keep the bridges as they are.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.d("dev_test", "BFWebViewActivity.shouldOverrideUrlLoading")
        return handleUrl(
                view!!,
                url!!
        ).also { if (!it) limitBridges(url) }
    }

    /**
     * Request-based variant with the same rule for taking over navigations and resetting the
     * bridges.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d("dev_test", "BFWebViewActivity.shouldOverrideUrlLoading M")
        return handleUrl(
                view!!,
                request!!.url.toString()
        ).also { if (!it) limitBridges(request.url.toString()) }
    }

    override fun onSchemeUrl(type: String, url: String) {
        Log.d("dev_test", "BFWebViewActivity.onSchemeUrl")
    }

    /**
     * onCheckEventViewType
     *
     * check event view type
     * @param eventInfo EventInfo
     */
    internal fun onCheckEventViewType(eventInfo: EventInfo) {
        Log.d("dev_test", "BFWebViewActivity.onCheckEventViewType: eventInfo = $eventInfo")

        // A null linkType counts as 0: after the foreground delay, the event bar is filled and the
        // page loads here. 1 hands the event's link to the scheme handler and closes this screen.
        // Any other value does nothing, and no load starts.
        when (eventInfo.linkType ?: 0) {
            0 -> {
                loadingDialog?.show()
                lifecycleScope.launch {
                    delay(timer)
                    BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                    loadingDialog?.dismiss()
                    onEventInfo(eventInfo)
                    startWebViewLoad()
                }
            }
            1 -> {
                BFSchemeUtils.handleScheme(this, eventInfo.linkUrl.toString())
                finish()
            }
        }
    }

    /**
     * Shows the event bottom bar with the comment count and a share button, and takes the title
     * from the event. A tap on comments opens CommentActivity through
     * commentActivityResultLauncher. Result code 100 from that screen requests the event again as
     * type 1.
     */
    internal fun onEventInfo(eventInfo: EventInfo) {
        Log.d("BFWebViewActivity", "onEventInfo: eventInfo = $eventInfo")

        mEventInfo = eventInfo
        binding.webivewEventBottomBarConstraintLayout.visibility = View.VISIBLE
        binding.webviewEventCommentCountTextview.text = eventInfo.commentCount.toString()
        binding.webViewAppbar.commonShareButton.visibility = View.VISIBLE
        binding.webViewAppbar.bfTitleTextview.text = eventInfo.title

        binding.webviewEventCommentConstraintLayout.setOnSingleClickListener(this) {
            val intent = Intent(this, CommentActivity::class.java)
            intent.putExtra("useType", 2)
            intent.putExtra("eventTitle", eventInfo.title)
            // The idx is sent twice: as the string eventIdx and as boardIdx in its own type.
            intent.putExtra("eventIdx", eventInfo.idx.toString())
            intent.putExtra("boardIdx", eventInfo.idx)
            commentActivityResultLauncher.launch(intent)
        }

        binding.webViewAppbar.commonShareButton.setOnSingleClickListener(this) {
            val url = "${UserPreference.getHomeUrl(this)}/events/${eventInfo.idx}"
            BFUtils.showSharedPopup(this, url)
        }
    }

    /**
     * Returns true only when the url contains none of the listed home-site or login fragments, and
     * none of the home url combined with each comma-separated web-view path. For example, any url
     * containing the web login url counts as internal. As a side effect it updates the app bar
     * title from the url.
     */
    private fun checkExternalUrl(url: String): Boolean {
        updateWebViewTitle(url, null)

        val urlCheckList = arrayOf(
            UserPreference.getCheckHomeUrl(this) + UserPreference.getBizInfoURL(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getContactUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getCheckAbout(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getServiceNoticeUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getCheckFaq(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getOKCashBagURL(this),
            "nshop/guardian",
            "cert.plaync.com",
            "plaync.com/login/signin",
            UserPreference.getCheckHomeUrl(this) + UserPreference.getFreeChargeUrl(this),
            UserPreference.getCheckPlayncGuardianResult(this),
            UserPreference.getCheckPlayncClose(this),
            UserPreference.getWebLoginUrl(this),
            UserPreference.getCheckPlayncIdentify(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getTermsUrl(this),
            UserPreference.getCheckSelfCertResult(this),
            UserPreference.getCheckWithdraw(this),
            UserPreference.getOpenSourceUrl(this),
            UserPreference.getCheckHomeUrl(this) + UserPreference.getEventPolicyUrl(this),
            UserPreference.getCheckHomeUrl(this) + "/modal?json=",
        )

        var allowedExternal = true

        for (urlCheck in urlCheckList) {
            if (url.contains("$urlCheck")) {
                allowedExternal = false
            }
        }

        // Each entry is matched as a substring, so a path also matches longer paths that start
        // with it.
        for (urlCheck in UserPreference.getBufftoonWebViewPaths(this).split(",")) {
            if (url.contains("${UserPreference.getCheckHomeUrl(this)}$urlCheck")) {
                allowedExternal = false
            }
        }

        return allowedExternal
    }

    /**
     * Fills the title only while it is empty, so once a rule sets it, later navigations keep it.
     * Rules go in order and the first match wins. Urls with no rule get subTitle only when their
     * path exactly equals one of the configured web-view paths.
     */
    private fun updateWebViewTitle(url: String, subTitle: String?) {
        if ((binding.webViewAppbar.bfTitleTextview.text == null || binding.webViewAppbar.bfTitleTextview.text == "")) {
            if (url.contains("${UserPreference.getCheckHomeUrl(this)}/notice")) {
                binding.webViewAppbar.bfTitleTextview.text = "공지사항"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/contests")) {
                binding.webViewAppbar.bfTitleTextview.text = "공모전"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getCheckAbout(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "버프툰 소개"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getContactUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "연재문의"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getBizInfoURL(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "사업자 정보"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getTermsUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "이용약관"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getPolicyTermsUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "개인정보처리방침"
            } else if (url == UserPreference.getOpenSourceUrl(this)) {
                binding.webViewAppbar.bfTitleTextview.text = "오픈소스 라이선스"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getFaqUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "도움말"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getEventPolicyUrl(this)}")) {
                binding.webViewAppbar.bfTitleTextview.text = "버프툰 이벤트 규약"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}${UserPreference.getChargeUrl(this)}")) {
                // The refund url shares the charge prefix and keeps an empty title here.
                if (!url.contains("${UserPreference.getHomeUrl(this)}${UserPreference.getRefundUrl(this)}")) {
                    binding.webViewAppbar.bfTitleTextview.text = getString(R.string.coin_charging_title)
                    screenName = "코인충전"
                }
            } else if (url.contains("${UserPreference.getHomeUrl(this)}/freecharge")) {
                binding.webViewAppbar.bfTitleTextview.text = "무료충전"
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/events/roulette")) {
                binding.webViewAppbar.bfTitleTextview.text = "코인 뽑기권"
            } else if (isOpenPlayncSSOInApp) {
                title?.let { binding.webViewAppbar.bfTitleTextview.text = title } ?: run { binding.webViewAppbar.bfTitleTextview.text = subTitle }
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/modal")) {
                val uri = Uri.parse(url)
                // The json query parameter is parsed as an object and its title is shown.
                // Malformed json makes the JSONObject constructor throw.
                uri.getQueryParameter("json")?.let {
                    val json = JSONObject(it)
                    binding.webViewAppbar.bfTitleTextview.text = json.optString("title")
                }
            } else if (url.contains("${UserPreference.getCheckHomeUrl(this)}/events")) {
                //do nothing
            } else {
                binding.webViewAppbar.bfTitleTextview.text = ""
                subTitle?.let { pathTitle ->
                    val path = Uri.parse(url).path
                    path?.let {
                        for (bufftoonWebViewPath in UserPreference.getBufftoonWebViewPaths(this).split(",")) {
                            if (path == bufftoonWebViewPath) {
                                binding.webViewAppbar.bfTitleTextview.text = pathTitle
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * API 30 and later use the insets controller. Older versions use system UI flags, and leaving
     * full screen there keeps the layout flags, so content is still laid out as if the bars were
     * hidden.
     */
    private fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
            }
        }
    }

    /**
     * script is inserted into the call without escaping, so it must already be a valid JavaScript
     * expression.
     */
    private fun setCoinGoods(script: String) {
        Log.d("jdoe_test", "setCoinGoods : script = $script")
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.setCoinGoods($script);")
    }

    private fun webViewDidAppear() {
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.webViewDidAppear();")
    }

    private fun appDidBecomeActive() {
        BFWebViewUtils.loadUrl(webview, "javascript:window.buffWebMethod.appDidBecomeActive();")
    }

    /**
     * Switches to the UI thread, so callers on other threads, such as bridge callbacks, can use
     * it.
     */
    fun setProgressBar(visiable: Boolean) {
        Log.d("webview_test", "BFWebViewActivity.setProgressBar : visiable = " + visiable)
        runOnUiThread {
            if (visiable) {
                binding.webviewProgressbar.visibility = View.VISIBLE
            } else {
                binding.webviewProgressbar.visibility = View.GONE
            }
        }
    }

    /**
     * The message ends with the code in brackets; for example, 404 gives (404). Retry runs
     * startWebViewLoad again on originalUrl, not on the url that failed, and Back or an outside
     * tap cannot dismiss the dialog. requestUrl is only logged.
     */
    private fun showWebViewHttpErrorPopup(webView: WebView?, errorCode: Int? = null, requestUrl: String?) {
        Log.d("BFWebViewActivity", "showWebViewHttpErrorPopup: errorCode = $errorCode / requestUrl = $requestUrl")

        val message = "연결된 네트워크 상태가 불안정하여\n네트워크 연결을 재시도 합니다.\n(${errorCode})"

        BFAlertDialogUtils.show(
            this,
            null,
            message,
            "재시도",
            "취소",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    defaultDialog.setCancelable(false)
                    super.onInit(defaultDialog)
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    startWebViewLoad()
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    private fun handleChargeUrl(webView: WebView?, url: String?): Boolean {
        return false
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return false
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {

    }

    override fun onCloseWindow(webView: WebView) {

    }

    override fun onCompletion(mp: MediaPlayer?) {

    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Codes 300004 and 300010 get their own dialogs. Any other code shows the given message or one
     * looked up by code, and OK closes the activity.
     */
    internal fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        when (code) {
            300004 -> {
                BFAlertDialogUtils.show(
                    context,
                    null,
                    "선택한 화차의 판매 정보가 변경되었습니다.",
                    "확인",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            finish()
                            return false
                        }
                    }
                )
            }
            300010 -> {
                BFAlertDialogUtils.showLoginFreePopup(
                    this,
                    ApiErrorLoginFreeListener()
                )
            }
            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(
                        context,
                        title,
                        message,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                } else {
                    // Element 1, when non-empty, is shown as the whole message. Otherwise element
                    // 0, when non-empty, is appended in brackets to the generic text. message is
                    // null in this branch, so the ?: always takes its right side.
                    val pair = BFError.getCustomizeMessagePreference(this, code.toString())

                    val errorMessage = message ?: if (!pair[1].isNullOrEmpty()) {
                        pair[1].toString()
                    } else if (!pair[0].isNullOrEmpty()) {
                        "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${pair[0]})"
                    } else "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                    BFAlertDialogUtils.show(
                        context,
                        null,
                        errorMessage,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                }
            }
        }
    }

    fun showPurchaseSuccessPopup() {
        BFAlertDialogUtils.show(
            this,
            "",
            getString(R.string.txt_payment_success),
            getString(R.string.txt_confirm),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    lifecycleScope.launch {
                    }
                    finish()

                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * Falls back to the default maintenance text when the message is empty or the literal string
     * null. When endDt is present, a line with the parsed end time is added after a blank line. OK
     * closes the activity.
     */
    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val endDt = billingCheck.endDt?.let {
            "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it))})"
        } ?: ""

        val message = if (billingCheck.message.isNullOrEmpty() || billingCheck.message == "null") {
            "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        } else {
            billingCheck.message
        }

        BFAlertDialogUtils.show(
            context,
            "",
            message + endDt,
            "확인",
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    finish()
                    return false
                }
            })
    }

    /**
     * Media, image and spreadsheet file urls and two fixed prefixes go to the scheme handler, and
     * the activity finishes. Anything else loads directly in the web view, without calling
     * limitBridges. urlString must be non-null.
     */
    fun loadUrl(urlString: String?) {
        if (urlString!!.startsWith("https://www.youtube.com") || urlString.startsWith("https://www.app.example/event/detail")
            || urlString.endsWith(".mp4") || urlString.endsWith(".avi") || urlString.endsWith(".wmv")
            || urlString.endsWith(".png") || urlString.endsWith(".jpg") || urlString.endsWith(
                ".jpeg"
            )
            || urlString.endsWith(".xlsx") || urlString.endsWith(".gif")
        ) {

            Log.d("BFWebViewActivity", "loadUrl: SCHEME $urlString")
            BFSchemeUtils.handleScheme(this, urlString)
            finish()
        } else {
            Log.d("BFWebViewActivity", "LOADURL $urlString")
            webview.loadUrl(urlString)
        }
        // setCoinGoods runs right after the load call, but only when the activity is not
        // finishing.
        if (!isFinishing) script?.let { setCoinGoods(it) }
    }

    lateinit var commentActivityResultLauncher : ActivityResultLauncher<Intent>

    /**
     * Launcher whose OK result opens the super-ticket screen, using the returned channel,
     * getTicket and superTicketIdx extras.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Writes cookies to persistent storage, then releases the purchase subscriptions, the dialogs,
     * the login observer registration and the scheme block that the charge page turned on.
     */
    override fun onDestroy() {
        Log.d("dev_test", "BFWebViewActivity.onDestroy")
        super.onDestroy()
        CookieManager.getInstance().flush()
        BFBuyUtils.unsubscribe()
        BFAlertDialogUtils.hideLoading(this)
        loadingDialog?.dismiss()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        loadingDialog?.dismiss()
        loadingDialog = null
        disableSchemeBlock()
    }

    /**
     * Back goes through these steps in order: leave full screen; else scroll to the top if full
     * screen left an offset; else go back in history unless the web view is on originalUrl; else
     * close the activity.
     */
    override fun onBackPressed() {
        Log.d("dev_test:", "BFWebViewActivity.onBackPressed")

        if (isCustomViewShowing()) {
            hideCustomView()
        } else if(buffwebviewPositionY != 0) {
            webview.scrollTo(0, 0)
        }else if (webview.canGoBack() and (originalUrl != webview.url)) {
            // Before going back, the bridges are set for the previous entry's host, so that page
            // does not keep the current page's bridges.
            webview.copyBackForwardList().run { getItemAtIndex(currentIndex - 1)?.url?.let { limitBridges(it) } }
            webview.goBack()
        } else {
            // Flags in the buff preferences choose one action before closing. When several are
            // set, the first match wins: the download broadcast, then the app restart, then
            // doAfterWindowClose, then the web-close broadcast.
            val scheme = getSharedPreferences("buff", AppCompatActivity.MODE_PRIVATE).getBoolean("scheme", false)
            val windowCloseBroadcast = getSharedPreferences("buff", Context.MODE_PRIVATE).getBoolean("windowCloseBroadcast", false)
            val doAfterWindowClose = getSharedPreferences("buff", Context.MODE_PRIVATE).getBoolean("doAfterWindowClose",false)
            val closeFlag = getSharedPreferences("buff",MODE_PRIVATE).getBoolean("windowCloseDownloadBroadcast",false)

            when {
                closeFlag -> {
                    val intent = Intent("buff.download.broadcast.broadcast.receiver")
                    this@BFWebViewActivity.sendBroadcast(intent)
                }
                scheme -> {
                    val packageManager = this.packageManager
                    // Restarts the app's launch task and ends the process, so the finish below
                    // never runs in this case.
                    val intent = packageManager.getLaunchIntentForPackage(this.packageName)
                    val componentName = intent!!.component
                    val mainIntent = Intent.makeRestartActivityTask(componentName)
                    this.startActivity(mainIntent)
                    exitProcess(0)
                }
                doAfterWindowClose -> {
                    val intent = Intent("doAfterWindowClose")
                    this@BFWebViewActivity.sendBroadcast(intent)
                }
                windowCloseBroadcast -> {
                    this@BFWebViewActivity.sendBroadcast(Intent(
                        "ko.co.ink.buffpromotion.WEB_CLOSE_SUCCESS"))
                }
            }
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Moves to the UI thread before showing the message.
     */
    private fun onInapp(value: String) {
        runOnUiThread {
            showToastOrPopup(value)
        }
    }

    private fun showToastOrPopup(msg: String) {
        if (Build.VERSION.SDK_INT < 14) {
            val dialog = AppCompatDialog(this@BFWebViewActivity)
            dialog.window!!.setTitle("")
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setContentView(R.layout.custom_popup)
            dialog.show()
            val title: TextView = dialog.findViewById<TextView>(R.id.custom_popup_title)!!
            title.text = msg
            val btn_login: Button = dialog.findViewById<Button>(R.id.custom_popup_btn)!!
            btn_login.setOnClickListener { dialog.dismiss() }
        } else Toast.makeText(this@BFWebViewActivity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reopens the current page through the scheme handler and closes this instance. If the web
     * view has no url yet, nothing happens.
     */
    override fun onLoggedOut() {
        Log.d("dev_test", "BFWebViewActivity.onLoggedOut")
        val url = webview.url
        if (url != null) {
            BFSchemeUtils.handleScheme(this@BFWebViewActivity, url)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }
    override fun onStop() {
        Log.d("dev_test", "BFWebViewActivity.onStop")
        super.onStop()
        loadingDialog?.dismiss()
    }
    /**
     * Only records that a refresh is needed; the session refresh itself happens in the next
     * onResume.
     */
    override fun onLogined() {
        Log.d("dev_test", "BFWebViewActivity.onLogined")
        needLoginUpdate = true
    }
    fun updateSession() {
        Log.d("dev_test", "BFWebViewActivity.updateSession")
        val url = webview.url
        if (url != null) {
            BFSchemeUtils.handleScheme(this@BFWebViewActivity, url)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("dev_test", "BFWebViewActivity.onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

        // The activity result API requires launchers to be registered before the activity is
        // started, which is why they are registered during onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("BFWebViewActivity", "onCreate: resultLauncher result = ${result.resultCode} / data = ${result.data}")
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    val getTicket = it.getBooleanExtra("getTicket", false)
                    val superTicketIdx = it.getIntExtra("superTicketIdx", 0)
                    val channel = it.getStringExtra("channel") ?: ""
                    BFIntent.startSuperTicketActivity(this, channel, getTicket, superTicketIdx, null)
                }
            }
        }

        commentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("BFWebViewActivity", "onCreate: commentActivityResultLauncher resultCode = ${result.resultCode}")
            // Result code 100 with a non-empty eventIdx requests the event again as type 1. A
            // value that is not a number makes toInt throw.
            if (result.resultCode == 100) {
                val eventIdx = result.data?.getStringExtra("eventIdx")
                if (!eventIdx.isNullOrEmpty()) {
                    Log.d("BFWebViewActivity", "onCreate: commentActivityResultLauncher eventIdx = $eventIdx")
                    bfWebViewViewModel.fetchEventInfo(eventIdx.toInt(), 1)
                }
            }
        }

        webview = binding.webview
        // Cleared so that a flag left set elsewhere does not drop the first fetchSsoToken from
        // this screen.
        BFCommonData.isLoginWithSSoCalled = false
        isFirstOnCreate = true
        BuffInfo.getInstance().isForegrounded = false
        BFLoginAndLogoutObservable.registerObserver(this)
        setUiState()
        setObservers()

        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // Back on the loading dialog goes to this activity's back handling. Returning false also
        // leaves the key to the dialog's default handling.
        loadingDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }

        title = intent.getStringExtra("title")
        script = intent.getStringExtra("script")
        isInApp = intent.getBooleanExtra("isInApp", false)
        originalUrl = intent.getStringExtra("url") ?: ""
        isOpenPlayncSSOInApp = intent.getBooleanExtra("isOpenPlayncSSOInApp", false)
        screenName = originalUrl
        // Only the value 0 marks an in-app banner; -1 (extra missing) or any other value leaves
        // inAppType null.
        if (intent.getIntExtra("inAppType", -1) == 0) {
            inAppType = BFSchemeUtils.SchemeInAppType.INAPP_BANNER
        }

        initAppBarAndAppBarButton()
        BFSchemeUtils.setOnSchemeEventListener(this)
        initWebView()
        busObservers()

        if (originalUrl.startsWith("ncbuffapp://")) {
            BFSchemeUtils.handleScheme(this, originalUrl)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }

        if (originalUrl.contains(UserPreference.getOKCashBagURL(this))) {
            isInApp = true
        }

        // 백그라운드에서 진입한 경우 로딩을 지연
        timer = 0L
        // 1500 ms unless the app-wide state is already FOREGROUND. The waiting coroutines set that
        // state themselves when the wait ends.
        if (BuffInfo.getInstance().lifecycleState != BuffInfo.LifecycleState.FOREGROUND) {
            timer = 1500L
        }

        // 이벤트 상세 URL이면 마지막 경로에서 이벤트 번호를 추출
        val eventIdx = if (originalUrl.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(this)!!)
            && !originalUrl.contains("roulette")
            && !originalUrl.split("?")[0].split("/").last().contains("events")
        ) {
            // Used only for urls under the home events path that do not mention roulette and whose
            // last path segment is not itself events. For example, .../events/15?x=1 gives 15,
            // while a non-numeric last segment gives null and the page loads directly.
            originalUrl.split("?")[0].split("/").last().toIntOrNull()?.also {
                Log.d("BFWebViewActivity", "value : $it")
            }
        } else null

        // When there is an idx, nothing loads here. The load waits for the type 0 event result
        // that the collector in setUiState receives.
        if (eventIdx != null) {
            bfWebViewViewModel.fetchEventInfo(eventIdx, 0)
        } else {
            loadingDialog?.show()
            lifecycleScope.launch {
                delay(timer)
                BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                loadingDialog?.dismiss()
                startWebViewLoad()
            }
        }
    }
}

/**
 * The self-certification result page was reached, so the user's status has changed: the screens
 * that show it reload. The page itself still loads in the web view.
 */
private suspend fun submitSelfCertResult(activity: BFWebViewActivity) {
    Log.d("BFWebViewActivity", "submitSelfCertResult: url = ${activity.webview.url}")
    // Suspends until the publish completes. It runs in lifecycleScope from handleUrl, so it is
    // cancelled if the activity is destroyed first.
    EventBus.publish(BuffUserStatusUpdate())
}
