/*
 * Hosts one web page screen: it reads a URL and flags from the launching intent, then chooses
 * between single sign-on, a direct load, an external browser or an app-scheme hand-off, and keeps
 * routing the navigations the page attempts. Navigation requests arrive in
 * shouldOverrideUrlLoading, which asks handleUrl whether to consume the URL (open a native screen,
 * another app or a new screen) or let the web view load it, after limitBridges has matched the
 * JavaScript bridges to the target host. Fields such as originalUrl, isInApp, inAppType, isReload
 * and isPageFinished steer that routing. Presenter callbacks, login observer events and reload
 * broadcasts feed back into startWebViewLoad, updateView and onResume.
 */
package com.sybenex.android.buff.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.common.BFCommonData
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.EventInfo
import com.sybenex.android.buff.presenterimpl.BFWebViewPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUrlUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFWebViewUtils
import com.sybenex.android.buff.view.BFWebView
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebView
import com.sybenex.android.buff.webkit.BFBaseWebViewClient
import com.sybenex.android.buff.webview.bridge.BFWebApiInterface
import com.sybenex.android.buff.webview.bridge.BuffAndroidBridge

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.android.synthetic.main.activity_webview.*

import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * 웹뷰 액티비티
 */
class BFWebViewActivity : BaseActivity(), BFWebView.View, OnWebViewClientListener, OnWebChromeClientListener,
    OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    /**
     * Assigned only when one of the share-button branches in onCreate runs, and added straight to
     * subscriptions so that onDestroy's clear disposes it. It is never read before that
     * assignment.
     */
    private lateinit var buttonSubscribe: Disposable
    /**
     * Set only when the intent's "inAppType" extra is 0. INAPP_BANNER makes startWebViewLoad load
     * the external URL in place, and makes handleUrl keep URLs that contain originalUrl inside the
     * web view instead of sending them to the browser.
     */
    private var inAppType: BFSchemeUtils.SchemeInAppType? = null
    private var isError = false
    private var isOnPageFinished = false
    /**
     * When true, updateWebViewTitle shows the intent title, or the page title if there is none,
     * for any URL that none of its fixed title rules match.
     */
    private var isOpenPlayncSSOInApp = false
    /**
     * When true, handleUrl skips both external-browser hand-offs and its final "different URL
     * opens a new screen" rule. startWebViewLoad also treats the URL like a home URL.
     */
    private var isInApp = false //인앱브라우 여부
    /**
     * Never null; it is an empty string when the "url" extra is missing. handleUrl and
     * showNativeActivity compare navigation URLs against it to choose between loading in place and
     * finishing after a native hand-off.
     */
    private var originalUrl = "" // 최초 입력된 URL
    /**
     * Created in onCreate with this activity as its view. Its SSO result comes back through
     * SSOsucessed.
     */
    private var presenter: BFWebViewPresenterImpl? = null
    /**
     * Delay before the first load: 0 ms when BuffInfo is already FOREGROUND, otherwise 1500 ms.
     * onCheckEventViewType reuses the value that onCreate left here.
     */
    private var timer: Long = 0L        //스플래시 or 로그인 화면이 끝났을 경우 웹로드 타이머 설정
    /**
     * Set by onEventInfo. onResume uses it to send the event analytics name on each resume.
     */
    private var mEventInfo: EventInfo? = null
    /**
     * Kept as a field so that limitBridges can re-add this same instance. BuffAndroidBridge, by
     * contrast, is rebuilt each time it is added.
     */
    private var webApiInterface: BFWebApiInterface? = null
    private var loadProgressValue = 0
    /**
     * Intent title. onBackPressed uses it: the exact value "코인 충전" asks for confirmation before
     * closing, and a null title makes the activity return a result.
     */
    private var title: String? = null
    /**
     * Set just before a deliberate reload. It stops handleUrl's first external-browser rule, and
     * it makes handleUrl return false once for a URL that reaches the checkExternalUrl step, which
     * clears it again.
     */
    private var isReload = false
    /**
     * True from onCreate until the first onResume, so that the first resume calls neither page
     * lifecycle script.
     */
    private var isFirstOnCreate = false
    /**
     * Set by onLogined. The refresh it triggers waits for the next onResume.
     */
    private var needLoginUpdate = false
    /**
     * Becomes true on the first onPageFinished and is never reset. Before that point, handleUrl
     * finishes the activity after sending a URL to the external browser; afterwards the activity
     * stays open.
     */
    private var isPageFinished = false
    /**
     * Non-null exactly while a page's fullscreen view is shown; isCustomViewShowing reads it.
     */
    private var mCustomView: View? = null
    /**
     * Callback from the page's fullscreen request. hideCustomView invokes it so the page knows the
     * view was removed.
     */
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Black holder added over the whole window while a fullscreen view is shown, and removed again
     * in hideCustomView.
     */
    private var mFullscreenContainer: FrameLayout? = null
    /**
     * Match-parent layout params shared by both addView calls in showCustomView, so the page's
     * view and its holder cover the window.
     */
    private val COVER_SCREEN_PARAMS  = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * Collects the delayed-load and reload subscriptions. clear() in onDestroy disposes them, so
     * no timer can call startWebViewLoad or reload after the activity is destroyed.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    //현재 보여지고 있는 액티비티를 상속받아 함수들을 구현하기 위한 선언
    val self = this

    /**
     * requestedOrientation saved by showCustomView before it applies the page's orientation, and
     * restored by hideCustomView.
     */
    private var mOriginalOrientation = 0

    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()

        // Writes the cookies to storage, so the web session outlives this screen. Versions before
        // Lollipop need the sync manager; later ones flush CookieManager directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync()
        }
        else {
            CookieManager.getInstance().flush()
        }

        // Disposes pending delayed loads and the reload listener before the presenter is
        // unsubscribed.
        subscriptions.clear()
        presenter?.unsubscribe()
        loadingDialog?.dismiss()
        // After this, login and logout events no longer reach this instance.
        BFLoginAndLogoutObservable.unregisterObserver(this)
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 로그아웃 시 현재 url을 다시 연다
     */
    override fun onLoggedOut() {

        // Reopens the current page through handleScheme as a fresh screen, with a fade, and
        // finishes this one. If the web view has no URL yet, nothing happens.
        if (buffWebView.url != null) {
            BFSchemeUtils.handleScheme(this, null, buffWebView.url!!)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    /**
     * onStop
     */
    override fun onStop() {
        super.onStop()
        loadingDialog?.dismiss()
    }

    override fun onLogined() {
        // Only records the change. onResume performs the SSO login or reload once the activity is
        // visible again.
        needLoginUpdate = true
    }

    /**
     * Same reopen-and-finish as onLoggedOut, but it tolerates a missing web view through the safe
     * call.
     */
    fun updateSession() {
        buffWebView?.run {
            val url = this.url
            if (url != null) {
                BFSchemeUtils.handleScheme(this@BFWebViewActivity, null, url!!)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }
    }

    /**
     * onCreate
     *
     * @param savedInstanceState 번들 파라미터
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        // Cleared for each new screen. onResume clears it again before repeating the SSO login
        // after a login change.
        BFCommonData.isLoginWithSSoCalled = false

        // Consumed by the first onResume, which then calls neither appDidBecomeActive nor
        // webViewDidAppear.
        isFirstOnCreate = true

        //백그라운드 확인 초기화
        BuffInfo.getInstance().isForegrounded = false

        // Registers for onLogined and onLoggedOut; onDestroy unregisters.
        BFLoginAndLogoutObservable.registerObserver(this)

        //로딩
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // The loading dialog has focus while it is shown, so the back key is forwarded from here.
        // The check for ACTION_UP means one press calls onBackPressed once. Returning false leaves
        // the key unconsumed for the dialog's own handling.
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                //뒤로가기 버튼 누를 때 하려는 동작
                onBackPressed()
            }
            return@setOnKeyListener false
        }
        title = intent.getStringExtra("title")
        isInApp = intent.getBooleanExtra("isInApp", false)
        originalUrl = intent.getStringExtra("url") ?: ""
        isOpenPlayncSSOInApp = intent.getBooleanExtra("isOpenPlayncSSOInApp", false)
        // Only the value 0 is mapped. Any other value, including the default -1 used when the
        // extra is absent, leaves inAppType null.
        if (intent.getIntExtra("inAppType", -1) == 0) {
            inAppType = BFSchemeUtils.SchemeInAppType.INAPP_BANNER
        }

        // 뒤로가기 & 이벤트 타이틀
        if (findViewById<View>(R.id.webViewAppbar) != null) {

            // A missing title shows an empty header instead of leaving the layout's text in place.
            if (title == null) {
                bf_title_textview.text = ""
            } else {
                bf_title_textview.text = title
            }
            bf_prev_btn.setOnClickListener { onBackPressed() }
        }

        // Both are hidden by default. The share branches below or onEventInfo show them again.
        findViewById<ConstraintLayout>(R.id.eventBottomBar).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.GONE

        // The share button appears for three URL kinds, checked in order: the contact URL, home
        // URL plus the stored contests path, and anything under home URL plus "/contests/". Both
        // contests branches require the stored contests path to be non-null. In every case the
        // shared link is originalUrl, not the page currently shown.
        if (originalUrl.contains(UserPreference.getContactUrl(this))) {
            findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.VISIBLE
            buttonSubscribe = commonShareButton.clicks()
                .subscribe {
                    BFUtils.showSharedPopup(this@BFWebViewActivity, originalUrl)
                }
            subscriptions.add(buttonSubscribe)
        } else if (UserPreference.getContestsUrl(this) != null && originalUrl.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getContestsUrl(
                this
            ))
            ) {
            findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.VISIBLE
            buttonSubscribe = commonShareButton.clicks()
                .subscribe {
                    BFUtils.showSharedPopup(this@BFWebViewActivity, originalUrl)
                }
            subscriptions.add(buttonSubscribe)
        } else if (UserPreference.getContestsUrl(this) != null && originalUrl.contains(UserPreference.getCheckHomeUrl(
                this
            ) + "/contests/")
            ) {
            findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.VISIBLE
            buttonSubscribe = commonShareButton.clicks()
                .subscribe {
                    BFUtils.showSharedPopup(this@BFWebViewActivity, originalUrl)
                }
            subscriptions.add(buttonSubscribe)
        }

        // Scheme events raised by BFSchemeUtils are delivered to this activity's
        // OnSchemeEventListener override.
        BFSchemeUtils.setOnSchemeEventListener(this)

        presenter = BFWebViewPresenterImpl(this)

        // Sets up the web view once, before any load starts.
        buffWebView?.run {

            // BuffWeb User-Agent 정의
            this.init(BFBaseWebView.BUFF_AGENT, true)
            // Both clients receive this activity as their listener, so the client callbacks
            // implemented below are routed here.
            this.webChromeClient = BFBaseWebChromeClient(context, self)
            this.webViewClient = BFBaseWebViewClient(context, self, self)

            //JS 인터페이스 추가
            webApiInterface = BFWebApiInterface(context, this)
            // Both bridges are present for the first load. limitBridges later adds or removes them
            // for each target host.
            this.addJavascriptInterface(webApiInterface!!, "BFWebApiInterface")
            this.addJavascriptInterface(BuffAndroidBridge(context, this), "BuffAndroidBridge")

        }

        //Rx
        val disposable = RxBase.subscribeChangedContents().subscribe {

            // WEB_RELOAD always reloads the page. WEB_COIN_RELOAD reloads only when originalUrl
            // ends with home URL plus the charge path. Both set isReload first, so handleUrl lets
            // the reloaded URL stay in the web view.
            when (it.type) {
                RxBase.ContentType.WEB_RELOAD -> {

                    isReload = true
                    buffWebView?.run { this.reload() }
                }
                RxBase.ContentType.WEB_COIN_RELOAD -> {

                    if (originalUrl.endsWith(UserPreference.getCheckHomeUrl(this) + UserPreference.getChargeUrl(
                            this
                        ))
                    ) {

                        isReload = true
                        buffWebView?.run { this.reload() }
                    }
                }
            }
        }
        // Kept with the other subscriptions so that onDestroy disposes it.
        subscriptions.add(disposable)

        //네이티브 화면으로의 전환으로 인해 이동이 되었다면
        if (originalUrl.startsWith("ncbuffapp://")) {
            // An app-scheme URL is dispatched by handleUrl's app-scheme branch and the screen
            // finishes at once, without loading anything.
            handleUrl(buffWebView, originalUrl)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        } else {

            //코인 충전 후 이동된 오케이 캐쉬백에 대해서는 인앱타입으로
            if (originalUrl.contains(UserPreference.getOKCashBagURL(this))) {
                // Setting isInApp here keeps the rest of that flow inside this web view instead of
                // the external browser.
                isInApp = true
            }

            // 스플래시나 로그인 화면에서 UI 멈춤 해소를 위해 Delay 개념 새로 정의
            timer = 0
            // While BuffInfo has not reached FOREGROUND, the first load waits 1500 ms; otherwise
            // it starts with no delay.
            if (BuffInfo.getInstance().lifecycleState != BuffInfo.LifecycleState.FOREGROUND) {
                timer = 1500
            }

            // 이벤트 처리
            var value: Int? = null
            // Pulls an event number from the last path segment. Example with home URL H and events
            // path E: "H E/42?a=1" is cut at "?" to "H E/42", and "42" parses to 42. A list URL
            // whose last segment contains "events", a non-numeric segment, or any URL containing
            // "roulette" leaves value null.
            if (originalUrl != null && originalUrl.contains(
                    UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(
                        this
                    )!!
                ) && !originalUrl.contains("roulette")) {
                val path = originalUrl.split("?")[0]
                if (!path.split("/").last().contains("events")) {
                    value = path.split("/").last().toIntOrNull()
                    if (value != null) {
                        Log.d("BFWebViewActivity", "value : $value")
                    }
                }
            }
            // No event number means a plain load: show loading, wait timer ms, mark the app
            // FOREGROUND on the main thread, then run startWebViewLoad.
            if (value == null) {
                loadingDialog?.show()

                subscriptions.add(Observable.just(1).delay(timer, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                        loadingDialog?.dismiss()
                        startWebViewLoad()
                    })

            } else {

                // With an event number the load is not started here. onCheckEventViewType with
                // linkType 0 runs the same delayed startWebViewLoad.
                presenter?.eventInfo(this, value, 0)
            }

        }
    }

    /**
     * Chooses how originalUrl is first shown. Home or in-app URLs, and non-external URLs, go
     * through SSO when a login session exists, with the presenter's success arriving in
     * SSOsucessed. Without a session they load directly.
     */
    private fun startWebViewLoad() {

        // Home URLs and in-app screens stay in this web view.
        if (originalUrl.contains(UserPreference.getCheckHomeUrl(this)) || isInApp) {

            loadingDialog?.show()

            if (AccountPreference.hasValidLoginSession(context = this)) {
                presenter!!.loginWithSSo(context = this, outerUrl = originalUrl)

            } else {

                // handleUrl's result is not used here. Its side effects, such as native screens or
                // a title, still happen, and updateView then loads the URL.
                handleUrl(buffWebView, originalUrl)
                updateView(originalUrl)
            }

        } else {

            // checkExternalUrl also sets the header title for originalUrl as a side effect.
            val isExternal = checkExternalUrl(originalUrl)

            // An in-app banner skips both the session check and the browser hand-off and simply
            // loads the URL.
            if (inAppType != null) {
                if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER) {
                    updateView(originalUrl)
                    return
                }
            }

            // The activity stays open behind the browser.
            if (isExternal) {
                //외부 브라우저로 전환한다.
                BFWebViewUtils.externalLoadUrl(this, originalUrl)
            } else {

                // URLs on the allow lists get the same session-or-direct choice as home URLs.
                if (AccountPreference.hasValidLoginSession(this)) {
                    presenter!!.loginWithSSo(this, originalUrl)
                } else {
                    //세션연동 없이 로드시키키
                    handleUrl(buffWebView, originalUrl)
                    updateView(originalUrl)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        //로그인/로그아웃이 되었을 경우 WebView 업데이트 시킨다.
        if (needLoginUpdate) {
            // 로딩
            loadingDialog?.show()

            BFCommonData.isLoginWithSSoCalled = false

            // Lets the resulting navigation pass handleUrl's external and new-screen rules once.
            isReload = true
            // 스플래시나 로그인 화면에서 UI 멈춤 해소를 위해 Delay 개념 새로 정의
            timer = 0

            if (BuffInfo.getInstance().lifecycleState != BuffInfo.LifecycleState.FOREGROUND) {
                timer = 1500
            }

            loadingDialog?.show()

            subscriptions.add(Observable.just(1).delay(timer, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND

                    if (AccountPreference.hasValidLoginSession(context = this)) {

                        //로그인한 경우
                        if (buffWebView.url != null) {
                            presenter?.loginWithSSo(context = this, outerUrl = buffWebView.url!!)
                        } else if (originalUrl != null) {
                            presenter?.loginWithSSo(context = this, outerUrl = originalUrl)
                        }

                    } else {
                        //로그아웃한 경우
                        buffWebView?.reload()
                    }

                    // Cleared only inside the delayed callback. A resume that happens before the
                    // delay ends starts another delayed refresh.
                    needLoginUpdate = false
                })
        }

        // Resumes cookie syncing on versions before Lollipop; onPause stops it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().startSync()
        }

        //GA 적용
        if (mEventInfo != null) {
            // Builds "이벤트_" + title + "_" + idx. For example, title "Spring" and idx 7 give
            // "이벤트_Spring_7"; a null title gives "이벤트__7".
            BFGALog.sendGAMoreLog(this, "이벤트_" + (mEventInfo?.title
                ?: "") + "_" + if (mEventInfo != null) {
                mEventInfo!!.idx
            } else {
                ""
            })
        }

        // The first resume after onCreate does nothing. A return from the background, flagged
        // through BuffInfo.isForegrounded, calls appDidBecomeActive and clears the flag. Any other
        // resume, such as coming back from another screen, calls webViewDidAppear.
        if (isFirstOnCreate) {
            isFirstOnCreate = false
        } else if (BuffInfo.getInstance().isForegrounded) {
            appDidBecomeActive()
            BuffInfo.getInstance().isForegrounded = false
        } else {
            webViewDidAppear()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the sync started in onResume on versions before Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync()
        }
        Log.d("BuffApplication", "WebView, onPause()")
    }

    // WebView UI 업데이트
    private fun updateView(openUrl: String) {
        // Runs on the web view's thread after pending work. Bridges are set for the target host
        // before loadUrl, because interface changes take effect with the next page load.
        buffWebView.post {
            limitBridges(openUrl)
            buffWebView.loadUrl(openUrl)
        }
    }

    // The bridges are for the app's own pages and the platform's (plaync.com): they are set before
    // each page loads, and a page of any other host loads without them.
    private fun limitBridges(url: String) {
        // Uri.parse gives a null host for URLs such as "about:blank"; the empty string then fails
        // both host tests, so both bridges are removed. A host that ends in the same letters as
        // the platform domain but lacks the dot before them fails the suffix test.
        val host = Uri.parse(url).host ?: ""
        if (com.sybenex.android.buff.core.common.BFSchemeUtils.checkBufftoonUrl(this, url) || host == "plaync.com" || host.endsWith(".plaync.com")) {
            // Re-adds the stored instance, so page calls keep reaching the same object across
            // loads.
            webApiInterface?.let { buffWebView.addJavascriptInterface(it, "BFWebApiInterface") }
            buffWebView.addJavascriptInterface(BuffAndroidBridge(this, buffWebView), "BuffAndroidBridge")
        } else {
            buffWebView.removeJavascriptInterface("BFWebApiInterface")
            buffWebView.removeJavascriptInterface("BuffAndroidBridge")
        }
    }

    /**
     * 세션 연동 성공
     *
     * @param openUrl 성공시 오픈 URL
     */
    override fun SSOsucessed(openUrl: String) {
        // The presenter supplies the URL to open after a successful session link. It goes through
        // updateView, so the bridges match its host.
        updateView(openUrl)
    }

    /**
     * onfailure
     *
     * @param errorCode 에러 코드
     * @param errorMessage 에러 메세지
     */
    override fun onfailure(errorCode: String, errorMessage: String) {
    }

    /**
     * onPageStarted
     *
     * @param view     WebView
     * @param url      url
     * @param favicon  Bitmap favicon
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        // GA Logging
        if (url.contains("/business")) {
            // Each check is a separate substring test, so one URL can send several of these
            // analytics events.
            BFGALog.sendGABusinessLog(this)
        }
        if (url.contains("/policy/service")) {
            BFGALog.sendGAPolicyServiceLog(this)
        }
        if (url.contains("/freecharge")) {
            BFGALog.sendGAMoreLog(this, "무료충전소_홈")
        }
        if (url.contains("/customer/contact")) {
            BFGALog.sendGAContactLog(this)
        }
        if (url.contains("/contests/")) {
            BFGALog.sendGAMoreLog(this, "공모전")
        }
        // refundType 1 logs a cancellation and refundType 2 a refund; any other value logs
        // nothing.
        if (url.contains("&refundType=1")) {
            // 코인 충전 취소 환불 취소 Log
            BFGALog.sendGAMyLog(this, "코인_취소.환불_취소")
        } else if (url.contains("&refundType=2")) {
            // 코인 충전 취소 환불 환불 Log
            BFGALog.sendGAMyLog(this, "코인_취소.환불_환불")
        }

        //결제 완료 처리를 위한 url 체크
        if (url.contains("/charge/result/success")) {

            // A charge success page refreshes the coin info, sends purchase logs from the goods
            // info kept by BFWebViewUtils, advances the purchase funnel and broadcasts
            // COIN_REFRESH.
            presenter?.getCoinInfo(this)

            val goodsInfoJson = BFWebViewUtils.getGoodsInfo()

            // When no goods info is stored, the two purchase logs are skipped, but the funnel step
            // and COIN_REFRESH still run.
            goodsInfoJson?.run {
                // A logged-out purchase is attributed to the literal user id "logout"; a session
                // without a stored guid gives an empty id.
                val loginUserGuid = if (AccountPreference.hasValidLoginSession(this@BFWebViewActivity)) {
                    AccountPreference.getLoginUserGuid(this@BFWebViewActivity) ?: ""
                } else {
                    "logout"
                }

                // The same goodsId and goodsPrice feed both logs. The first takes the price as a
                // string and the second as a double in KRW.
                BFMapLog.sendAFPurchase(
                    context = this@BFWebViewActivity,
                    customer_user_id = loginUserGuid,
                    order_id = goodsInfoJson["goodsId"].asString,
                    price = goodsInfoJson["goodsPrice"].asString
                )

                BFMapLog.sendPurchaseLog(
                    context = this@BFWebViewActivity,
                    parameterString = goodsInfoJson["goodsId"].asString,
                    valueToSum = goodsInfoJson["goodsPrice"].asDouble,
                    currency = "KRW"
                )
            }

            //purchase_coin funnel log
            when {
                // The when stops at the first unmet step, so each success advances the funnel by
                // at most one step: the first success sends 1st, the second sends 2nd, and later
                // ones send nothing.
                !UserPreference.isFunnelPurchaseCoin1st(this) -> {
                    BFMapLog.sendMapLog(this, "purchase_coin_1st", "funnel")
                    UserPreference.setFunnelPurchaseCoin1st(this, "first")
                }
                !UserPreference.isFunnelPurchaseCoin2nd(this) -> {
                    BFMapLog.sendMapLog(this, "purchase_coin_2nd", "funnel")
                    UserPreference.setFunnelPurchaseCoin2nd(this, "second")
                }
            }

            //refresh my coin
            RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))
        }
    }

    /**
     * onPageFinished
     *
     * @param view     WebView
     * @param url      url
     */
    override fun onPageFinished(view: WebView, url: String) {

        // Any finished page ends the loading shown by startWebViewLoad, onResume or handleUrl's
        // login branch.
        loadingDialog?.dismiss()
        // Never reset, so handleUrl stops finishing the activity after external hand-offs once any
        // page has finished.
        isPageFinished = true

        loadingDialog?.dismiss()

        if (!isOnPageFinished) {
            isOnPageFinished = true
        } else if (isOnPageFinished) {
            isOnPageFinished = false
        }

        // The page's title is passed as the fallback header text for paths without a fixed title.
        updateWebViewTitle(url, view.title)

        // Each page load gives the page a new window object, so the override is reapplied after
        // every load. A page's window.close then calls the bridge's closeActivity. On hosts where
        // limitBridges removed BuffAndroidBridge, that object is absent.
        view.loadUrl("javascript:window.close = function () { window.BuffAndroidBridge.closeActivity('{}') }")
    }

    // Private Methods

    /**
     * url 처리, 후처리
     *
     * @param webView     WebView
     * @param url         url
     * @return 처리 결과 (true or false)
     */
    private fun handleUrl(webView: WebView, url: String): Boolean {
        // Returns true when the URL was consumed here (native screen, other app, browser or new
        // screen), and false when the web view should load it. Schemes other than http, https and
        // javascript are handled first.
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("javascript:")) {
            // App-scheme links are dispatched by BFSchemeUtils and always consumed.
            if (url.startsWith("ncbuffapp://")) {
                val uri = Uri.parse(url)
                val path = uri.scheme + "://" + uri.host + uri.path

                // 현재 화면의 경로와 같으면 이동, 아니면 새 웹뷰로 연다
                var isMove = false
                // The stored current-URL list is comma separated. MOVE is chosen when both this
                // link's path and originalUrl's path contain the same entry; otherwise the link
                // opens in a new web view. For example, with the list "/a,/b", link path ".../a/1"
                // and original path "/a/2", the result is MOVE.
                UserPreference.getCurrentUrl(this)?.split(",")?.forEach {
                    if (path.contains(it)) {
                        val originalPath = Uri.parse(originalUrl).path ?: return@forEach
                        if (originalPath.contains(it)) {
                            isMove = true
                        }
                    }
                }

                BFSchemeUtils.handleUrlSchemeData(
                    this, uri, buffWebView,
                    if (isMove) BFSchemeUtils.SchemeMoveType.MOVE else BFSchemeUtils.SchemeMoveType.NEW_WEBVIEW
                )
                return true
            }

            // Links with this scheme are swallowed without any action.
            if (url.startsWith("bufftoon://")) {
                return true
            }

            // Other schemes are read as Android intent URIs. A syntax error returns false, leaving
            // the URL to the web view.
            val intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                Log.e("payment", "URI syntax error : $url:${e.message}")
                return false
            }

            return try {
                // Opens the intent's data URI with ACTION_VIEW. When there is no data string, the
                // URL goes to checkPaymentApp with an empty package, so checkPaymentApp always
                // receives a non-null string.
                val uri = Uri.parse(intent.dataString ?: return checkPaymentApp(url, ""))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } catch (e: ActivityNotFoundException) {
                // No app handles the URI. checkPaymentApp decides between an install prompt (true)
                // and leaving the URL to the web view (false).
                checkPaymentApp(url, intent.dataString)
            }
        }

        // A URL outside the home URL and the platform domain goes to the external browser unless
        // the screen is in-app or reloading. Only an in-app banner URL that contains originalUrl
        // stays in the web view.
        if (!url.contains(UserPreference.getCheckHomeUrl(this)) && !url.contains("plaync.com") && !isInApp && !isReload) {

            if (inAppType != null) {
                if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER &&
                    url.contains(originalUrl)
                ) {
                    //inapp 이고 오리진 url을 포함하면 웹뷰에서 로드
                    return false
                } else {
                    //외부 브라우저로 전환한다.
                    BFWebViewUtils.externalLoadUrl(this, url, originalUrl == url)
                    return true
                }
            } else {
                //외부 브라우저로 전환한다.
                BFWebViewUtils.externalLoadUrl(this, url, originalUrl == url)
                return true
            }
        }

        val uri = Uri.parse(url)
        val path = (uri.scheme + "://" + uri.host + if (uri.port != -1) ":" + uri.port else "") + uri.path

        // Notice and help pages always open native screens, because these contains checks run
        // before the other rules.
        if (path.contains(UserPreference.getCheckHomeUrl(this) + "/notice")) {
            this.startActivity(Intent(this, NoticeActivity::class.java))
            return true
        }
        if (path.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getFaqUrl(this))) {
            this.startActivity(Intent(this, HelpActivity::class.java))
            return true
        }

        // A path containing an entry of the current-URL list is consumed. It loads in place
        // (bridges limited, event bar hidden) when originalUrl's path contains the same entry;
        // otherwise it opens as a new screen.
        val currentUrl = UserPreference.getCurrentUrl(this)
        if (currentUrl != null) {
            for (current in currentUrl.split(",")) {
                if (path.contains(current)) {
                    val originalPath = Uri.parse(originalUrl).path
                    if (originalPath != null && originalPath.contains(current)) {
                        updateWebViewTitle(url, null)
                        eventBottomBar.visibility = View.GONE

                        limitBridges(url)
                        webView.loadUrl(url)
                    } else {
                        BFSchemeUtils.handleScheme(this, null, url)
                    }
                    return true
                }
            }
        }

        // Series pages open the native series screen; see showNativeActivity.
        if (path.contains(UserPreference.getCheckHomeUrl(this) + "/series")) {
            showNativeActivity(this, url, WebViewType.SERIES_TYPE)
            return true
        }

        // Event pages, except roulette ones, show the event bar. A numeric event page equal to
        // originalUrl asks the presenter for its info (mode 1) and returns false, so the page
        // loads here. A numeric event page that differs from originalUrl opens as a new screen.
        // Other event URLs open the native event list.
        if (UserPreference.getEventsUrl(this) != null) {
            // Example with home URL H and events path E: "H E/42" equal to originalUrl gives
            // eventInfo for 42 and false; "H E/43" opens through handleScheme; "H E" goes to
            // showNativeActivity.
            if (path.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(this)!!) && !path.contains(
                    "roulette"
                )
            ) {

                findViewById<ConstraintLayout>(R.id.eventBottomBar).visibility = View.VISIBLE

                //이벤트 번호가 있으면 presenter 호출
                presenter?.let {
                    var value: Int? = null
                    val path = url.split("?")[0]
                    if (!path.split("/").last().contains("events")) {
                        value = path.split("/").last().toIntOrNull()

                        value?.run {

                            if (originalUrl == url) {
                                it.eventInfo(this@BFWebViewActivity, this, 1)
                            } else {
                                BFSchemeUtils.handleScheme(this@BFWebViewActivity, null, url)
                                return true
                            }

                            return false
                        }

                    }

                }

                showNativeActivity(this, url, WebViewType.EVENTS_TYPE)
                return true
            }
        }

        // Coin and ticket history pages open their native tabs only with a valid session;
        // otherwise a login dialog is shown. In both cases the URL is consumed.
        if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/refund")) {
            if (AccountPreference.hasValidLoginSession(this)) {
                showNativeActivity(this, url, WebViewType.CHARGE_REFUND)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/give") ||
            url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/give")
        ) {
            if (AccountPreference.hasValidLoginSession(this)) {
                showNativeActivity(this, url, WebViewType.CHARGE_GIVE_TYPE)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/used") ||
            url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/used")
        ) {

            if (AccountPreference.hasValidLoginSession(this)) {
                showNativeActivity(this, url, WebViewType.CHARGE_USED_TYPE)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }

            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/gain")) {
            if (AccountPreference.hasValidLoginSession(this)) {
                showNativeActivity(this, url, WebViewType.MY_TICKET_HISTORY)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
            return true

        }
        else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/used")) {
            if (AccountPreference.hasValidLoginSession(this)) {
                showNativeActivity(this, url, WebViewType.MY_TICKET_HISTORY_USED)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
            return true

        }
        else if (UserPreference.getWebLoginUrl(this) != null && url.indexOf(UserPreference.getWebLoginUrl(this)!!) > -1) {

            // A web login page is replaced by SSO when a session token exists, and by the native
            // login screen when it does not. The loading shown here is dismissed by the next
            // onPageFinished.
            loadingDialog?.show()

            if (AccountPreference.getLoginSessionToken(this) != null) {
                presenter?.loginWithSSo(this, url)
            } else {
                showNativeActivity(this, url, WebViewType.LOGIN_TYPE)
            }
            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket")) {
            // Ticket and tag pages open native screens. The webtoon and more pages are swallowed
            // with no action.
            showNativeActivity(this, url, WebViewType.TICKET_TYPE)
            return true

        } else if (path.contains(UserPreference.getCheckHomeUrl(this) + "/tag/")) {
            showNativeActivity(this, url, WebViewType.TAG_TYPE)
            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/webtoon") ||
            path.endsWith(UserPreference.getCheckHomeUrl(this) + "/more")
        ) {
            return true

        }
        else if (path.endsWith(UserPreference.getCheckSelfCertResult(this))) {
            //인증이 완료되면 코인 내역 화면으로 이동
            RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_COIN_RELOAD))
            // A finished self-certification broadcasts WEB_COIN_RELOAD, so an open charge screen
            // reloads, and closes this screen.
            finish()
            return false
        }
        else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge")) {
            // The charge page is logged and loads only when checkLoginPopup returns true;
            // otherwise the URL is consumed.
            BFGALog.sendGAChargeLog(this)

            //비회원이면 로그인 유도 팝업을 띄운다
            return !BFUtils.checkLoginPopup(this)
        }
        else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/freecharge")) {
            BFSchemeUtils.openFreeChargeList(this)
            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + UserPreference.getBufftoonAboutURL(this))) {

            BFSchemeUtils.openAbout(this)

            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + UserPreference.getContactUrl(this))) {
            BFSchemeUtils.openContact(this)

            return true

        } else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + "/notice")) {
            startActivity(Intent(this, NoticeActivity::class.java))
            return true
        }
        else if (path.endsWith(UserPreference.getCheckHomeUrl(this) + UserPreference.getFaqUrl(this))) {
            startActivity(Intent(this, HelpActivity::class.java))
            return true
        }

        //url scheme 체크
        val result = checkExternalUrl(url)

        // A reload is let through once, and the flag is cleared here. URLs consumed by an earlier
        // rule leave it set.
        if (isReload) {
            isReload = false
            return false
        }

        // The same browser hand-off as above, applied to URLs that checkExternalUrl does not
        // exempt.
        if (result && !isInApp) {
            if (inAppType != null) {
                if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER &&
                    url.contains(originalUrl)
                ) {
                    //inapp 이고 오리진 url을 포함하면 웹뷰에서 로드
                    return false
                } else {
                    //외부 브라우저로 전환한다.
                    BFWebViewUtils.externalLoadUrl(this, url, originalUrl == url)
                    // Before any page has finished, this screen has nothing to show behind the
                    // browser, so it closes.
                    if (!isPageFinished) {
                        finish()
                    }
                    return true
                }
            } else {
                //외부 브라우저로 전환한다.
                BFWebViewUtils.externalLoadUrl(this, url, originalUrl == url)
                if (!isPageFinished) {
                    finish()
                }
                return true
            }
        }

        // Home URLs under an entry of the current-URL list load in place.
        if (UserPreference.getCurrentUrl(this).split(",").any { path.contains(it) && path.contains(
                UserPreference.getCheckHomeUrl(this)
            ) }
        ) {

            // The platform sign-in page always loads in place.
            return false
        } else if (path.contains("plaync.com") && path.contains("plaync.com/login/signin")) {

            return false

        } else if (originalUrl != url && !originalUrl.contains(UserPreference.getOKCashBagURL(this)) &&
            !originalUrl.contains(UserPreference.getChargeUrl(this)) &&
            !path.contains("cert.plaync.com") &&
            !path.contains("nshop/guardian") &&
            !originalUrl.contains(UserPreference.getCheckHomeUrl(this) + "/refund") &&
            !isInApp
        ) {

            // Any other URL that differs from originalUrl, outside the charge, certification,
            // guardian and refund flows and not in-app, opens as a new screen through
            // handleScheme.
            BFSchemeUtils.handleScheme(this, null, url)
            return true

        } else if (originalUrl.endsWith(UserPreference.getCheckHomeUrl(this) + UserPreference.getChargeUrl(
                this
            )) && path.endsWith("plaync.com/login/signin")
        ) {

            // Sign-in reached from the charge page also opens a new screen, with handleScheme's
            // extra flag set.
            BFSchemeUtils.handleScheme(this, null, url, true)
            return true

        }

        if (path.endsWith(UserPreference.getCheckSelfCertResult(this))) {
            RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_COIN_RELOAD))
        }
        // Whatever reaches here loads in this web view.
        return false
    }

    /**
     * Opens the native screen for type. result records whether a screen was opened. At the end, a
     * URL equal to originalUrl closes this web screen with a fade, and a URL containing
     * "events?msg=" closes it without one.
     */
    private fun showNativeActivity(context: Context, url: String, type: WebViewType) {

        var result = true
        val uri = Uri.parse(url)

        when (type) {
            WebViewType.SERIES_TYPE -> {

                // BFUrlUtils splits the URL into one value (series) or two (series and episode).
                // Any other count opens nothing and sets result to false.
                val urlSplited = BFUrlUtils.getUrlSplited(url)

                val intent = Intent(context, SeriesHomeActivity::class.java)

                if (urlSplited.size == 1) {

                    // If the first value cannot be cast to Int, an alert is shown, its OK button
                    // finishes this screen, and the method returns before the closing logic.
                    try {
                        intent.putExtra("seriesIdx", urlSplited[0] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(
                            this,
                            title = null,
                            msg = "작품 정보를 확인할 수 없습니다.",
                            btnTxt1 = "확인",
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    this@BFWebViewActivity.finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                        return
                    }

                    // ticketCode is optional. An empty or non-numeric value is dropped and the
                    // series still opens.
                    val ticketCode = uri.getQueryParameter("ticketCode")
                    ticketCode?.run {
                        if (this.isNotEmpty()) {
                            try {
                                intent.putExtra("ticketCode", ticketCode.toInt())
                            } catch (e: Exception) {
                            }
                        }
                    }
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                } else if (urlSplited.size == 2) {

                    // Series and episode are checked separately, so the alert tells which one
                    // failed.
                    try {
                        intent.putExtra("seriesIdx", urlSplited[0] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(
                            this,
                            title = null,
                            msg = "작품 정보를 확인할 수 없습니다.",
                            btnTxt1 = "확인",
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    this@BFWebViewActivity.finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                        return
                    }

                    try {
                        intent.putExtra("episodeIdx", urlSplited[1] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(
                            this,
                            title = null,
                            msg = "화차 정보를 확인할 수 없습니다.",
                            btnTxt1 = "확인",
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    this@BFWebViewActivity.finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                        return
                    }
                    // Passed as the string "true", not a boolean.
                    intent.putExtra("openEpisode", "true")
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                } else {
                    result = false
                }

            }
            WebViewType.EVENTS_TYPE -> {

                val path = url
                val uri2 = Uri.parse(path)
                // Keeps only non-empty segments. For example, "/events/42" gives ["events", "42"],
                // which opens event 42. "/events?msg=a%20b" has a single segment and passes the
                // decoded msg instead.
                val paths = uri2.path?.split("/")?.filter { it.isNotEmpty() } ?: emptyList()
                // getQueryParameter already returns the decoded value, and URLDecoder is applied
                // to that result.
                val msgParam = uri2.getQueryParameter("msg")?.run { URLDecoder.decode(this, "UTF-8") }
                val intent = Intent(context, MoreEventActivity::class.java)
                if (paths.size == 2 && paths[1].toIntOrNull() != null) {
                    intent.putExtra("eventIdx", paths[1].toInt())
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                } else {

                    msgParam?.run {
                        intent.putExtra("msg", msgParam)
                    }
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

            }
            // The three coin history types open the same screen on tabs 0 (give), 1 (used) and 3
            // (refund).
            WebViewType.CHARGE_GIVE_TYPE -> {

                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }
            WebViewType.CHARGE_USED_TYPE -> {

                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }
            WebViewType.CHARGE_REFUND -> {

                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 3)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }
            WebViewType.LOGIN_TYPE -> {

                startActivity(Intent(context, LoginActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


            }
            WebViewType.TICKET_TYPE -> {

                startActivity(Intent(context, MyTicketReceivableActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


            }
            // Ticket history opens at index 0 for gained tickets and index 1 for used ones.
            WebViewType.MY_TICKET_HISTORY -> {

                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


            }
            WebViewType.MY_TICKET_HISTORY_USED -> {

                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


            }
            WebViewType.TAG_TYPE -> {
                // The tag name is the second segment. For example, "/tag/123?currentType=novel"
                // gives ["tag", "123"]. With fewer than two segments the method returns without
                // opening or finishing anything.
                val paths = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: return

                if (paths.size < 2) {
                    return
                }
                val currentTypeQuery = uri.getQueryParameter("currentType")
                val intent = when(paths[1]) {
                    "pins" -> {
                        // Pins open only when checkLoginPopup returns true; otherwise nothing
                        // opens and result becomes false.
                        if (BFUtils.checkLoginPopup(context) == true) {
                            val intent = Intent(context, MyViewAllActivity::class.java)
                            intent.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            intent
                        } else {
                            result = false
                            null
                        }
                    }
                    "reads" -> {
                        // Reads pass currentType only when it is "webtoon" or "novel"; other
                        // values open the default view.
                        val intent = Intent(context, MyReadActivity::class.java)

                        currentTypeQuery?.let {type ->
                            if(listOf("webtoon", "novel").contains(type)) {
                                intent.putExtra("seriesType", type)
                            }
                        }
                        intent
                    }
                    "new", "waitFree", "discount", "original" -> {
                        // The four list names map to HomeListAdapter item codes, and currentType
                        // is passed through unchecked.
                        val intent = Intent(context, SeriesViewAllActivity::class.java)

                        currentTypeQuery?.let {type ->
                            intent.putExtra("seriesType", type)
                        }

                        val code: Int = when (paths[1]) {
                            "new" ->
                                HomeListAdapter.NEW_ITEM
                            "waitFree" ->
                                HomeListAdapter.ZEROTIME_ITEM
                            "discount" ->
                                HomeListAdapter.DISCOUNT_ITEM
                            "original" ->
                                HomeListAdapter.ORIGINAL_ITEM
                            else -> 0
                        }

                        if(code == 0) {
                            return
                        }

                        intent.putExtra("typeCode", code)
                        intent
                    }
                    else -> {

                        // Any other segment is treated as a numeric tag index. For example, "123"
                        // opens TagSeriesActivity with tagIdx 123 and contentsType "novel". A
                        // non-numeric segment yields null, so nothing opens.
                        try {
                            val intent = Intent(context, TagSeriesActivity::class.java)
                            intent.putExtra("tagIdx", Integer.parseInt(paths[1].toString()))

                            currentTypeQuery?.run {
                                intent.putExtra("contentsType", this)
                            }
                            intent
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
                if (intent != null) {
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    // Makes result false whenever no intent was built.
                    result = result && false
                }
            }
        }

        // Finishing only after a successful hand-off keeps this screen open when nothing replaced
        // it.
        if (result) {

            when {
                originalUrl == url -> {
                    finish()
                    (context as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                url.contains("events?msg=") -> {
                    finish()
                }
            }
        }
    }

    private fun checkPaymentApp(url: String, packageName: String?): Boolean {
        if (url.startsWith("ispmobile://")) {
            showAppInstallDialog("ISP", url)
            return true

        } else if (url.startsWith("smartvaccinecheck://")) {
            showAppInstallDialog("VACCINE", url)
            return true

        } else if (url.startsWith("intent://")) {
            showAppInstallDialog("ETC", url)
            return true

        } else if (packageName!!.startsWith("hdcardappcardansimclick://")) {
            showAppInstallDialog("HYUNDAI_CARD", url)
            return true
        } else if (packageName.startsWith("shinhan-sr-ansimclick://")) {
            showAppInstallDialog("SHINHAN_CARD", url)
            return true
        } else if (packageName.startsWith("mpocket.online.ansimclick://")) {
            showAppInstallDialog("SAMSUNG_CARD", url)
            return true
        } else if (packageName.startsWith("lottesmartpay://")) {
            showAppInstallDialog("LOTTE_CARD_PAY", url)
            return true
        } else if (packageName.startsWith("lotteappcard://")) {
            showAppInstallDialog("LOTTE_CARD", url)
            return true
        } else if (packageName.startsWith("kb-acp://")) {
            showAppInstallDialog("KB_CARD", url)
            return true
        } else if (packageName.startsWith("hanaansim://")) {
            showAppInstallDialog("HANA_CARD", url)
            return true
        } else if (packageName.startsWith("droidxantivirusweb://")) {
            showAppInstallDialog("DROIDX", url)
            return true
        } else if (packageName.startsWith("payco://")) {
            showAppInstallDialog("HANA_CARD", url)
            return true
        } else if (packageName.startsWith("vguardend://")) {
            return true
        }
        return false
    }

    /**
     * 결제 앱 설치 안내 다이얼로그
     */
    private fun showAppInstallDialog(type: String, outerUrl: String) {

        // Maps each dialog key to a store link. "ETC" holds only a search prefix, which is
        // completed with a package name when OK is pressed.
        val urlHashMap = HashMap<String, String>()
        urlHashMap["ISP"] = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp" // isp
        urlHashMap["HYUNDAI_CARD"] = "market://details?id=com.hyundaicard.appcard" // 현대카드
        urlHashMap["SAMSUNG_CARD"] = "market://details?id=kr.co.samsungcard.mpocket" // 삼성카드
        urlHashMap["LOTTE_CARD_PAY"] = "market://details?id=com.lotte.lottesmartpay" // 롯데카드 페이
        urlHashMap["LOTTE_CARD"] = "market://details?id=com.lcacApp" // 롯데카드
        urlHashMap["SHINHAN_CARD"] = "market://details?id=com.shcard.smartpay" // 신한카드
        urlHashMap["KB_CARD"] = "market://details?id=com.kbcard.cxh.appcard" // kb카드
        urlHashMap["HANA_CARD"] = "market://details?id=com.ilk.visa3d" // 하나카드
        urlHashMap["PAYCO"] = "market://details?id=com.nhnent.payapp" // 페이코
        urlHashMap["DROIDX"] = "market://details?id=net.nshc.droidxantivirus" // 드로이드엑스
        urlHashMap["VACCINE"] = "market://details?id=com.TouchEn.mVaccine.webs" // 백신
        urlHashMap["ETC"] = "market://search?q="

        // Nothing opens unless the user presses the install button.
        BFAlertDialogUtils.show(this,
            title = "",
            msg = getString(R.string.txt_payment_not_app_install),
            btnTxt1 = getString(R.string.txt_install),
            btnTxt2 = getString(R.string.txt_cancel),
            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // A key without an entry gives null, and the let below then opens nothing.
                    var marketUrl = urlHashMap[type]
                    if (type == "ETC") {
                        // intent 스킴에 지정된 패키지명으로 마켓을 검색한다
                        val targetPackage = try {
                            Intent.parseUri(outerUrl, Intent.URI_INTENT_SCHEME).`package`
                        } catch (e: URISyntaxException) {
                            null
                        }
                        marketUrl += targetPackage ?: ""
                    }
                    marketUrl?.let {
                        try {
                            // A device without a store app only logs the exception.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * 현재 페이지가 결제가 끝난 페이지인지 확인
     */
    fun isCurrentResultPage(): Boolean {
        // Each pattern must match the whole URL, so a query string or fragment makes the check
        // fail. The home URL is used as a regex, so a "." in it matches any character.
        val currentUrl = buffWebView.url ?: ""
        return currentUrl.matches(Regex(UserPreference.getHomeUrl(this) + "/charge/success")) ||
                currentUrl.matches(Regex(UserPreference.getHomeUrl(this) + "/charge/coinCharge/fail"))
    }

    /**
     * Back never walks the web view's history; every path closes the screen or asks first. The
     * charge screen title asks for confirmation. Other titled screens close at once. An untitled
     * screen or a charge result page returns RESULT_OK with the incoming buffUserStatusCode
     * (default 0). Each closing path broadcasts COIN_REFRESH first.
     */
    override fun onBackPressed() {
        if (!isCurrentResultPage()) {
            if (title != null) {

                // Exact match against the intent title, so only the charge screen asks before
                // closing.
                if (title == "코인 충전") {
                    BFAlertDialogUtils.show(this,
                        title = "",
                        msg = getString(R.string.txt_payment_really_cancel),
                        btnTxt1 = getString(R.string.txt_confirm),
                        btnTxt2 = getString(R.string.txt_cancel),
                        listener = object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))
                                finish()
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                return super.onClickCancel(dialog, which)
                            }
                        }
                    )
                } else {
                    RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))
                    finish()
                }
            } else {
                RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))

                // Passes the caller's status code back unchanged, so the caller receives it with
                // RESULT_OK.
                val statusCode = self.intent.getIntExtra("buffUserStatusCode", 0)
                self.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("buffUserStatusCode", statusCode)
                })
                self.finish()
            }
        }
        else {
            RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))

            val statusCode = self.intent.getIntExtra("buffUserStatusCode", 0)
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("buffUserStatusCode", statusCode)
            })
            finish()
        }
    }

    override fun onCompletion(mp: MediaPlayer) {}

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return false
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {

    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {

    }

    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {

    }

    override fun onLoadResource(webView: WebView, url: String) {

    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {

    }

    override fun onSchemeUrl(type: String, url: String) {

    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // Only one fullscreen view is kept at a time. A second request is answered at once with
        // onCustomViewHidden. Here the activity's current requestedOrientation is passed, so the
        // orientation stays as it is.
        if (isCustomViewShowing) {
            callback?.onCustomViewHidden()
            return
        }

        view?.run { showCustomView(this, requestedOrientation, callback) }
    }

    /**
     * Same as above, but applies the orientation the page requested.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        if (isCustomViewShowing) {
            callback?.onCustomViewHidden()
            return
        }

        view?.run { showCustomView(this, requestedOrientation, callback) }
    }

    private val isCustomViewShowing: Boolean
        get() = mCustomView != null

    override fun onHideCustomView() {
        hideCustomView()
    }

    /**
     * The saved orientation is read before the new one is applied, so hideCustomView can restore
     * it. The page's view is placed in a black holder on the window's decor view above everything,
     * and the web view becomes INVISIBLE, keeping its layout, underneath.
     */
    private fun showCustomView(view: View, currentOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        if (mCustomView != null) {
            callback?.onCustomViewHidden()
            return
        }

        mOriginalOrientation = requestedOrientation

        mFullscreenContainer = FullscreenHolder(this)
        (mFullscreenContainer as FullscreenHolder).addView(view, COVER_SCREEN_PARAMS)

        (window.decorView as FrameLayout).addView(mFullscreenContainer, COVER_SCREEN_PARAMS)
        // From here isCustomViewShowing is true, until hideCustomView clears it.
        mCustomView = view

        setFullscreen(true)

        buffWebView.visibility = View.INVISIBLE
        mCustomViewCallback = callback
        // Applied last, after the view is in place.
        requestedOrientation = currentOrientation
    }

    private fun hideCustomView() {
        if (mCustomView == null) return

        // Undoes showCustomView in reverse order: window flags, then the holder, then the fields.
        setFullscreen(false)

        (window.decorView as FrameLayout).removeView(mFullscreenContainer)
        mFullscreenContainer = null

        // Cleared before the callback runs, so isCustomViewShowing is already false when the page
        // hears the view was hidden.
        mCustomView = null
        try {
            mCustomViewCallback!!.onCustomViewHidden()

            buffWebView.visibility = View.VISIBLE
            requestedOrientation = mOriginalOrientation
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Black backdrop that holds the page's fullscreen view over the whole window.
     */
    class FullscreenHolder(context: Context) : FrameLayout(context) {

        init {
            setBackgroundColor(Color.BLACK)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            // Consumes every touch that reaches the holder itself, so none pass through to the
            // hidden web view below.
            return true
        }
    }

    /**
     * When handleUrl leaves the URL to the web view, the bridges are set for its host before the
     * load starts. Both overloads behave the same way.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return handleUrl(webView, url).also { if (!it) limitBridges(url) }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUrl(view, url).also { if (!it) limitBridges(url) }
    }

    override fun onCloseWindow(webView: WebView) {
        // Window 닫힘 이벤트를 지원하지 않는다.
    }

    override fun onCheckEventViewType(eventInfo: EventInfo) {

        // A null linkType counts as 0. Type 0 runs the same delayed startWebViewLoad as onCreate.
        // Type 1 opens linkUrl as a new screen and closes this one. Any other value starts no
        // load.
        when (eventInfo.linkType ?: 0) {
            0 -> {

                //로딩
                loadingDialog?.show()

                // Uses the timer value that onCreate computed.
                subscriptions.add(Observable.just(1).delay(timer, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                        loadingDialog?.dismiss()
                        startWebViewLoad()
                    })

            }
            1 -> {

                BFSchemeUtils.handleScheme(this, null, "${eventInfo.linkUrl}")
                finish()
            }
        }
    }

    override fun onEventInfo(eventInfo: EventInfo) {

        // Kept for the analytics name that onResume sends.
        mEventInfo = eventInfo

        //이벤트 바가 보이기 위해서 공유하기 전에 추가해줌
        findViewById<ConstraintLayout>(R.id.eventBottomBar).visibility = View.VISIBLE
        // Shows the event bar, comment count and share button, and puts the event title in the
        // header.
        findViewById<AppCompatTextView>(R.id.eventCommentCountTextView).text = "${eventInfo.commentCount}"
        findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.VISIBLE

        bf_title_textview.text = eventInfo.title

        // 댓글 화면
        findViewById<ConstraintLayout>(R.id.eventCommentLayout).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(this) }
            .subscribe {
                // Reached at most once per 500 ms burst of clicks, after
                // RxBase.clickNetworkObservable emits. The event index is passed both as a string
                // (eventIdx) and as a value (boardIdx).
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("useType", 2)
                intent.putExtra("eventTitle", eventInfo.title)
                intent.putExtra("eventIdx", "${eventInfo.idx}")
                intent.putExtra("boardIdx", eventInfo.idx)
                startActivity(intent)
            }

        // share
        findViewById<AppCompatImageView>(R.id.commonShareButton).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { UserPreference.getHomeUrl(this) + "/events/" + eventInfo.idx }
            .subscribe {
                // Shares the home URL + "/events/" + idx. For example, idx 42 gives "H/events/42",
                // whatever page is currently shown.
                BFUtils.showSharedPopup(this, it)
            }
    }
    /**
     * 등록된 도메인 이외 체크
     *
     * @param url url
     */
    fun checkExternalUrl(url: String): Boolean {
        // Returns true when the URL is outside every allow-list entry, meaning it may be sent to
        // the browser. Any single matching entry makes it false.
        var result = true

        // Also sets the header for url, with no page title as fallback.
        updateWebViewTitle(url, null)

        // Entries combine the home URL with stored paths, plus fixed host fragments and stored
        // absolute URLs. Each is matched as a substring anywhere in url.
        val filterUrls = listOf<String?>(UserPreference.getCheckHomeUrl(this) + UserPreference.getBizInfoURL(this),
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
            UserPreference.getCheckHomeUrl(this) + "/refund")

        filterUrls.forEach {
            // Null entries are skipped, because the comparison is against true.
            if (it?.run { url.contains(this) } == true) {
                result = false
            }
        }

        // Each stored web view path is allowed under the home URL. For example, with "/a,/b", a
        // URL containing "H/b/1" returns false.
        UserPreference.getBufftoonWebViewPaths(this).split(",").forEach {
            if (url.contains(UserPreference.getCheckHomeUrl(this) + it)) {
                result = false
            }
        }

        return result
    }

    private fun handleChargeUrl(webView: WebView?, url: String): Boolean {
        return false
    }

    private fun updateWebViewTitle(url: String, title: String?) {

        // The first matching rule sets the header. Later rules are not tried, so their order
        // matters. The parameter title shadows the field, so this.title below refers to the intent
        // title.
        if (url.contains(UserPreference.getCheckHomeUrl(this) + "/notice")) {
            bf_title_textview.text = "공지사항"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + "/contests")) {
            bf_title_textview.text = "공모전"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getCheckAbout(this))) {
            bf_title_textview.text = "버프툰 소개"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getContactUrl(this))) {
            bf_title_textview.text = "연재문의"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getBizInfoURL(this))) {
            bf_title_textview.text = "사업자 정보"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getTermsUrl(this))) {
            bf_title_textview.text = "이용약관"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getPolicyTermsUrl(this))) {
            bf_title_textview.text = "개인정보처리방침"

        } else if (url == UserPreference.getOpenSourceUrl(this)) {
            bf_title_textview.text = "오픈소스 라이선스"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getFaqUrl(this))) {
            bf_title_textview.text = "도움말"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventPolicyUrl(this))) {
            bf_title_textview.text = "버프툰 이벤트 규약"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getChargeUrl(this))) {
            bf_title_textview.text = "코인 충전"

        } else if (url.contains(UserPreference.getHomeUrl(this) + "/refund")) {

            // A refund URL with neither refundType leaves the header unchanged.
            if (url.contains("refundType=1")) {
                bf_title_textview.text =  "충전 취소"
            } else if (url.contains("refundType=2")) {
                bf_title_textview.text =  "환불"
            }

        } else if (url.contains(UserPreference.getHomeUrl(this) + "/freecharge")) {
            bf_title_textview.text = "무료충전"

        } else if (url.contains(UserPreference.getCheckHomeUrl(this) + "/events/roulette")) {
            bf_title_textview.text = "코인 뽑기권"

        } else if (isOpenPlayncSSOInApp) {

            // The intent title wins over the page title, which may be null and then shows as
            // empty.
            if (this.title != null) {
                bf_title_textview.text = this.title

            } else {

                bf_title_textview.text = title
            }
        }
        else {

            // Event URLs keep the header that onEventInfo set. For other URLs the header is
            // cleared and then set to the page title only when the path equals a stored web view
            // path exactly. For example, with "/a,/b", path "/b" shows the page title, while
            // "/b/1" stays empty.
            if (!url.contains(UserPreference.getCheckHomeUrl(this) + "/events")) {
                bf_title_textview.text = ""

                val path = Uri.parse(url).path

                path?.let {
                    UserPreference.getBufftoonWebViewPaths(this).split(",").forEach {
                        if(path == it && title != null) {
                            bf_title_textview.text = title
                        }
                    }
                }

            }
        }
    }

    //현재 화면 : 전체 화면으로 만들기
    private fun setFullscreen(enabled: Boolean) {
        // Adds or removes the fullscreen and keep-screen-on flags with bit masks, leaving the
        // other window flags untouched. Low-profile dims the system bars while a video is shown.
        if (enabled) {
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            window.attributes = attrs
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        } else {
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            window.attributes = attrs
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun webViewDidAppear() {
        // Runs a function the page defines on window.buffWebMethod. onResume calls it when
        // returning from another screen.
        BFWebViewUtils.loadUrl(buffWebView, "javascript:window.buffWebMethod.webViewDidAppear();")
    }

    /**
     * Same mechanism, called when the app returns from the background.
     */
    private fun appDidBecomeActive() {
        BFWebViewUtils.loadUrl(buffWebView, "javascript:window.buffWebMethod.appDidBecomeActive();")
    }

    /**
     * Native destinations that handleUrl hands to showNativeActivity, which has one branch per
     * value.
     */
    enum class WebViewType {
        SERIES_TYPE, EVENTS_TYPE, CHARGE_GIVE_TYPE, LOGIN_TYPE, TICKET_TYPE, MY_TICKET_HISTORY, TAG_TYPE, CHARGE_REFUND, CHARGE_USED_TYPE, MY_TICKET_HISTORY_USED
    }
}
