/*
 * Shows a notice or help text passed in intent extras as a locally built HTML page in a WebView,
 * and turns link taps on that page into native screens, scheme handling or external apps. onCreate
 * reads the extras, sets the app-bar title and loads the HTML from getCSSStyle. The activity is
 * the listener for both WebView clients, so every navigation reaches shouldOverrideUrlLoading,
 * then handleUrl, which may call showNativeActivity. setObservers collects the BuyViewModel flows
 * into collector objects that receive this activity. The loading dialog is shown when a page
 * starts and dismissed when it finishes and in onDestroy.
 */
package com.sybenex.android.buff.feature.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUrlUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.databinding.ActivityNotiWebViewBinding
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.feature.common.LoginActivity
import com.sybenex.android.buff.feature.common.TagSeriesActivity
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.feature.my.MyTabFragment
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity
import com.sybenex.android.buff.feature.my.MyViewAllActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebViewClient

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import java.net.URISyntaxException
import java.net.URLDecoder

/**
 * Hilt injects this activity through its Hilt base class. It implements the chrome-client,
 * URL-handling and web-client listener interfaces, so callbacks from BFBaseWebChromeClient and
 * BFBaseWebViewClient land in the overrides below.
 */
@AndroidEntryPoint
class NotiWebViewActivity : Hilt_NotiWebViewActivity(), OnWebChromeClientListener, OnWebViewUrlHandleListener, OnWebViewClientListener {
    /**
     * Set in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityNotiWebViewBinding
    /**
     * Created lazily and scoped to this activity, so it outlives configuration changes; handleUrl
     * starts the charge flow on it and setObservers listens to its flows.
     */
    internal val buyViewModel: BuyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_noti_web_view)

        // A missing extra defaults to 0. Values 0, 1 and 2 choose the title below, and 2 also
        // picks the help layout in getCSSStyle; any other value keeps the layout's own title text.
        val noticeType = intent.getIntExtra("viewType", 0)
        val noticeIdx = intent.getIntExtra("idx", 0)
        // The title is HTML-escaped because it is placed raw into the page, so "<b>" shows as
        // literal text instead of markup.
        val noticeTitle = TextUtils.htmlEncode(intent.getStringExtra("title") ?: "")
        // The alternation is tried in order, so a "\r\n" pair becomes one break instead of two.
        // Each break becomes the escaped text "&lt;br&gt;" before the content goes through
        // BFUtils.getFormHtml.
        val noticeContent = intent.getStringExtra("contents")?.replace("\r\n|\r|\n|\n\r".toRegex(), TextUtils.htmlEncode("<br>")) ?: ""
        val noticeDisplayStartDt = intent.getStringExtra("displayStartDt") ?: ""
        val noticeDisplayEndDt = intent.getStringExtra("displayEndDt") ?: ""
        // The result is used as the inline style of the new-badge image: "display: none;" hides it
        // when BFDateUtils reports the parsed start date is more than 24 hours old; otherwise the
        // badge shows inline.
        val noticeNewBadgeStyle = if (BFDateUtils.isAfter24Hours(this, BFDateUtils.parse(this, noticeDisplayStartDt))) {
            "display: none;"
        } else {
            "display: inline-block;"
        }

        // Created before the page loads, because onPageStarted shows it.
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        binding.seriesNoticeWebviewAppbar.apply {
            // This when has no else branch, so an unexpected viewType leaves the title untouched
            // rather than failing.
            when (noticeType) {
                0 -> bfTitleTextview.text = "작품  공지사항"
                1 -> bfTitleTextview.text = "공지사항"
                2 -> bfTitleTextview.text = "도움말"
            }
            bfPrevBtn.setOnSingleClickListener(this@NotiWebViewActivity) {
                finish()
            }
        }

        // sb becomes the body of the notice-content element, so the HTML it holds is rendered as
        // markup.
        val sb = BFUtils.getFormHtml(noticeContent)

        binding.seriesNoticeWebview.apply {
            // Passing the activity as the listener routes chrome and page callbacks back into the
            // overrides in this class.
            webChromeClient = BFBaseWebChromeClient(this@NotiWebViewActivity, this@NotiWebViewActivity)
            webViewClient = BFBaseWebViewClient(this@NotiWebViewActivity, this@NotiWebViewActivity, this@NotiWebViewActivity)
            settings.apply {
                javaScriptEnabled = true   // 자바스크립트 허용
                javaScriptCanOpenWindowsAutomatically = true // window.open() ( in javascript )
                loadsImagesAutomatically = true     // 페이지가 필요로 하는 이미지를 스스로 load 할 수 있도록 한다.
                builtInZoomControls = false // 화면 줌 사용여부
                useWideViewPort = true // wide viewport를 사용하도록 설정
                loadWithOverviewMode = true  // 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 조정

                // Database and DOM storage are turned on so scripts in the page can use web
                // storage APIs.
                setDatabaseEnabled(true)
                setDomStorageEnabled(true)
                // A fixed 100 percent text zoom keeps the page's font size independent of the
                // system font-size setting.
                textZoom = 100
                allowFileAccess = true
                allowContentAccess = true
                pluginState = WebSettings.PluginState.ON
                setSupportMultipleWindows(true)
            }
            // A null base URL makes the document's origin about:blank, so only absolute URLs
            // resolve, such as the stylesheet link in getCSSStyle. The string is passed as UTF-8
            // HTML, matching the charset meta tag in the template.
            loadDataWithBaseURL(
                    null,
                    getCSSStyle(
                            noticeIdx,
                            noticeNewBadgeStyle,
                            noticeTitle,
                            sb.toString(),
                            BFDateUtils.format(this@NotiWebViewActivity, BFDateUtils.parse(this@NotiWebViewActivity, noticeDisplayStartDt)) ?: "",
                            noticeDisplayEndDt,
                            noticeType
                    ),
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
            )
        }

        // The collectors only react to BuyViewModel output, such as the result of
        // getInfoForBillingCheck started from handleUrl.
        setObservers()

    }

    /**
     * Each flow needs its own coroutine because collect suspends until the flow ends or the scope
     * is cancelled. The first four run whenever the activity is created; the rest use
     * launchWhenStarted, which pauses collection while the activity is below STARTED, so dialogs
     * and navigation from those flows wait until it is visible again.
     */
    private fun setObservers() {
        // The buy flows carry a code, an error list or a charge page; each has its collector.
        lifecycleScope.launch {
            buyViewModel.showLoadingFlow.collect(LoadingVisibilityCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launch {
            buyViewModel.billingCheckFlow.collect(BillingCheckCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launch {
            buyViewModel.notBillingCheckTimeFlow.collect(NotBillingCheckCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launch {
            buyViewModel.apiErrorFlow.collect(ApiErrorCodeCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(LogoutCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(ChargeWebViewCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(ApiErrorListCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(NetworkErrorCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(UpdateCollector(this@NotiWebViewActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(InfoAppCollector(this@NotiWebViewActivity))
        }
    }


    /**
     * Dismissing here keeps a dialog from being left attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }


    /**
     * 모든 url 요청을 받아서 처리한다.
     */
    private fun handleUrl(webView: WebView, url: String): Boolean {
        // The result reports whether the URL was taken over. The callers shown here ignore it and
        // always return true, so the WebView itself never loads a tapped link. For example, a link
        // under the charge path returns true, while an unmatched URL on the home host returns
        // false.
        var isOverrided = false
        when {
            // Web and javascript: URLs are routed by host first; custom schemes and other intents
            // are handled in the later branches.
            url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:") -> {
                // Only URLs that contain the configured home URL, or a second fixed domain, get
                // the path routing below; any other web URL goes straight to BFSchemeUtils and
                // counts as overridden.
                when {
                    (url.contains(UserPreference.getCheckHomeUrl(this)) || url.contains("plaync.com")) -> {
                        val uri = Uri.parse(url)
                        val scheme = uri.scheme
                        val host = uri.host
                        val port = uri.port
                        val path = uri.path

                        // Query and fragment are dropped, so the path checks ignore parameters.
                        // Example: "<home>/charge?from=x" becomes "<home>/charge" and matches the
                        // charge branch. Uri.getPort returns -1 when no port is given, so ":port"
                        // is added only for an explicit port.
                        val checkUrl = scheme + "://" + host + (if (port != -1) ":$port" else "") + path
                        // Branches are tested top to bottom and the first match wins. Anything
                        // under /series is caught first, and the login test comes before the bare
                        // /ticket test.
                        when {
                            // series 탭
                            checkUrl.contains(UserPreference.getCheckHomeUrl(this) + "/series") -> {
                                // A matched /series link always leaves the page for
                                // SeriesHomeActivity, via the SERIES_TYPE branch of
                                // showNativeActivity.
                                showNativeActivity(this, url, BFWebViewActivity.WebViewType.SERIES_TYPE)
                                return true
                            }
                            // 이벤트
                            (UserPreference.getEventsUrl(this) != null && checkUrl.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(this)) && !checkUrl.contains("roulette")) -> {
                                // Event links go to BFSchemeUtils only when an events path is
                                // configured. A path containing "roulette" skips this branch and
                                // falls through to the later ones.
                                BFSchemeUtils.handleScheme(this, url)
                                return true
                            }
                            // 코인 지급 내역
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/give") || url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/give") -> {
                                // The login-gated branches open the native screen only with a
                                // valid session and otherwise show the login dialog; either way
                                // the tap is consumed.
                                if (AccountPreference.hasValidLoginSession(this)) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.CHARGE_GIVE_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                return true
                            }
                            // 코인 사용 내역
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/used") || url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/used") -> {
                                if (AccountPreference.hasValidLoginSession(this)) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.CHARGE_USED_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                return true
                            }
                            // 티켓 보유내역
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/gain") -> {
                                if (AccountPreference.hasValidLoginSession(this)) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.MY_TICKET_HISTORY)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                return true
                            }
                            // 티켓 사용/만료내역
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/used") -> {
                                if (AccountPreference.hasValidLoginSession(this)) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.MY_TICKET_HISTORY_USED)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                return true
                            }
                            // 로그인
                            UserPreference.getWebLoginUrl(this)?.let {
                                // This matches when the configured login URL appears anywhere in
                                // the full URL, query included. If no login URL is configured, the
                                // elvis gives false and the branch is skipped.
                                url.indexOf(it) > -1
                            } ?: false -> {
                                //로그인 세션이 없는 경우 로그인 페이지로 이동
                                if (AccountPreference.getLoginSessionToken(this) == null) {
                                    // When a session token already exists, nothing happens, but
                                    // the tap is still consumed by the return below.
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.LOGIN_TYPE)
                                }
                                return true
                            }
                            // 보유한 이용권 - 교환권
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket") -> {
                                if (AccountPreference.hasValidLoginSession(this)) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.TICKET_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                return true
                            }
                            // 태그
                            checkUrl.contains(UserPreference.getCheckHomeUrl(this) + "/tag/") -> {
                                showNativeActivity(this, url, BFWebViewActivity.WebViewType.TAG_TYPE)
                                return true
                            }
                            // webtoon, more 페이지는 무시
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/webtoon") || checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/more") -> {
                                // Links to these two listing pages are consumed with no action, so
                                // tapping them does nothing.
                                return true
                            }
                            // 본인 인증 완료 후
                            checkUrl.endsWith(UserPreference.getCheckSelfCertResult(this)) -> {
                                lifecycleScope.launch {
                                }
                                // Once the path ends with the configured self-certification
                                // result, this screen closes. The false return does not make the
                                // WebView load the URL, because the callers return true
                                // regardless.
                                finish()
                                return false
                            }
                            // 코인 충전
                            checkUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge") -> {
                                BFGALog.sendGAChargeLog(this)
                                // The string is the source label for the billing check. Any result
                                // it publishes reaches this activity through the flows collected
                                // in setObservers, not through this return value.
                                buyViewModel.getInfoForBillingCheck("프로모션")
                                return true
                            }
                            else -> {
                                // Other home-host URLs go to BFSchemeUtils and then fall to the
                                // false result below.
                                BFSchemeUtils.handleScheme(this, url)
                            }
                        }
                        isOverrided = false
                    }
                    else -> {
                        // For example, a link to an unrelated site is passed whole to
                        // BFSchemeUtils, which decides where it opens.
                        BFSchemeUtils.handleScheme(this, url)
                        isOverrided = true
                    }
                }
            }
            // 커스텀 스킴 처리
            url.startsWith("ncbuffapp://") -> {
                // The whole custom-scheme URI is passed on with NEW_WEBVIEW as the move type; the
                // parsed parts are not used in the call.
                val uri = Uri.parse(url)
                val scheme: String = uri.scheme?.toString() ?: ""
                val host: String = uri.host?.toString() ?: ""
                val path: String = uri.path?.toString() ?: ""
                BFSchemeUtils.handleScheme(this, uri.toString(), BFSchemeUtils.SchemeMoveType.NEW_WEBVIEW)
                isOverrided = true
            }
            // bufftoon:// 스킴은 무시
            url.startsWith("bufftoon://") -> {
                // This scheme is consumed and ignored: no navigation and no handler call.
                isOverrided = true
            }
            else -> {
                val intent: Intent
                try {
                    // Other schemes, such as "intent:" links, are parsed as intent URIs. A
                    // malformed one is logged and reported as not handled.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    Log.e("payment", "URI syntax error : $url:${e.message}")
                    return false
                }
                try {
                    // Only the data string of the parsed intent is used, so its component, package
                    // and extras are dropped and the data is opened with a plain ACTION_VIEW. With
                    // no data string, the method returns false.
                    val uri = Uri.parse(intent.dataString ?: return false)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    // When no app can handle the view intent, the exception is swallowed and the
                    // result stays false.
                    isOverrided = true
                } catch (anfe: ActivityNotFoundException) {
                }
            }
        }

        return isOverrided
    }

    /**
     * 특정 url 요청은 native 페이지로 이동한다.
     */
    private fun showNativeActivity(
            context: Context,
            url: String,
            type: BFWebViewActivity.WebViewType
    ) {
        // Parsed once here; the SERIES_TYPE and TAG_TYPE branches read query parameters from it.
        val uri = Uri.parse(url)

        when (type) {
            // The path is split into non-empty segments, so "/events/12" gives ["events", "12"].
            // Exactly two segments take the event-index branch; any other count opens the event
            // screen with the optional msg parameter.
            BFWebViewActivity.WebViewType.EVENTS_TYPE -> {
                var segments = emptyList<Any>()
                val uri = Uri.parse(url)

                uri?.apply {
                    segments = this.path?.split("/")?.filter {
                        it.isNotEmpty()
                    } ?: emptyList()
                }

                // msg 처리
                val msg = uri.getQueryParameter("msg")?.let {
                    // The msg value is decoded as UTF-8 before it is passed on as an extra.
                    URLDecoder.decode(it, "UTF-8")
                }

                // The segment count alone picks the extra that is sent.
                when (segments.size) {
                    // event idx 처리
                    2 -> {
                        Intent(context, MoreEventActivity::class.java).let {
                            it.putExtra("eventIdx", segments[1] as Int)
                            startActivity(it)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }
                    else -> {
                        Intent(context, MoreEventActivity::class.java).let {
                            msg?.let { m ->
                                it.putExtra("msg", m)
                            }
                            startActivity(it)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }
                }
            }

            BFWebViewActivity.WebViewType.SERIES_TYPE -> {
                // The list size picks the target: one element opens the series home, two also open
                // a specific episode, and any other size opens nothing.
                val seriesUrlSplitList = BFUrlUtils.getUrlSplited(url)

                Intent(context, SeriesHomeActivity::class.java).let { intent ->
                    when (seriesUrlSplitList.size) {
                        1 -> {
                            // 작품 정보를 확인할 수 없는 경우
                            try {
                                // If the first element cannot be cast to Int, the catch shows an
                                // error dialog whose OK closes this activity, and returns without
                                // navigating.
                                intent.putExtra("seriesIdx", seriesUrlSplitList[0] as Int)
                            } catch (e: Exception) {
                                BFAlertDialogUtils.show(this,
                                        null,
                                        "작품 정보를 확인할 수 없습니다.",
                                        "확인",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                finish()
                                                return super.onClickOk(dialog, which)
                                            }
                                        }
                                )
                                return
                            }
                            // An optional ticketCode query value goes along as an Int extra. A
                            // non-numeric value such as "abc" is silently dropped, and the series
                            // still opens.
                            val code = uri.getQueryParameter("ticketCode")
                            if (code != null && code.isNotEmpty()) {
                                try {
                                    intent.putExtra("ticketCode", Integer.parseInt(code))
                                } catch (e: Exception) {
                                }

                            }

                            startActivity(intent)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                        }
                        2 -> {
                            // 작품 정보를 확인할 수 없는 경우
                            try {
                                intent.putExtra("seriesIdx", seriesUrlSplitList[0] as Int)
                            } catch (e: Exception) {
                                BFAlertDialogUtils.show(this,
                                        null,
                                        "작품 정보를 확인할 수 없습니다.",
                                        "확인",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                finish()
                                                return super.onClickOk(dialog, which)
                                            }
                                        }
                                )
                                return
                            }
                            // 화차정보를 확인할 수 없는 경우
                            try {
                                // A bad episode element gets the same close-on-OK dialog as a bad
                                // series element, and no screen opens.
                                intent.putExtra("episodeIdx", seriesUrlSplitList[1] as Int)
                            } catch (e: Exception) {
                                BFAlertDialogUtils.show(this,
                                        null,
                                        "화차 정보를 확인할 수 없습니다.",
                                        "확인",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                finish()
                                                return super.onClickOk(dialog, which)
                                            }
                                        }
                                )
                                return
                            }
                            // The extra is the String "true", not a Boolean, so getBooleanExtra on
                            // the receiving side would return its default value.
                            intent.putExtra("openEpisode", "true")
                            startActivity(intent)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }
                }
            }
            // 코인 지급 내역으로 이동
            BFWebViewActivity.WebViewType.CHARGE_GIVE_TYPE -> {
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                        .apply {
                            // Tab 0 is the given-coin history and tab 1, below, is the used-coin
                            // history, on the same activity.
                            putExtra("tab", 0)
                        }
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            BFWebViewActivity.WebViewType.CHARGE_USED_TYPE -> {
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                        .apply {
                            putExtra("tab", 1)
                        }
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            BFWebViewActivity.WebViewType.LOGIN_TYPE -> {
                startActivity(Intent(context, LoginActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            BFWebViewActivity.WebViewType.TICKET_TYPE -> {
                startActivity(Intent(context, MyTicketReceivableActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY -> {
                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                        .apply {
                            // Index 0 opens the held-ticket history and index 1, below, the used
                            // or expired history.
                            putExtra("index", 0)
                        }
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            // 교환권 사용
            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY_USED -> {
                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                        .apply {
                            putExtra("index", 1)
                        }
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            // tag에서 이동
            BFWebViewActivity.WebViewType.TAG_TYPE -> {
                // Empty segments are removed, so "/tag/15" gives ["tag", "15"]; the second segment
                // picks the destination.
                var segments = emptyList<Any>()
                uri?.apply {
                    segments = this.path?.split("/")?.filter {
                        it.isNotEmpty()
                    } ?: emptyList()
                } ?: return

                // With no path segments there is nothing to open, so the method returns without
                // navigating.
                if(segments.isEmpty()) return

                // The optional currentType query value is passed on under a different extra name
                // depending on the destination.
                val contentsType = uri.getQueryParameter("currentType")
                val intent = when (segments[1]) {
                    "pins" -> {
                        // The pins list opens only when BFUtils.checkLoginPopup returns true;
                        // otherwise the method returns with no navigation.
                        if (BFUtils.checkLoginPopup(context)) {
                            Intent(context, MyViewAllActivity::class.java).apply {
                                putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            }
                        } else {
                            return
                        }
                    }
                    // 신작/기다무/오리지널 -> 작품 전체보기
                    "original", "new", "waitFree" -> {
                        Intent(context, SeriesViewAllActivity::class.java).apply {
                                contentsType?.let {
                                    putExtra("seriesType", contentsType)
                                }
                            // typeCode
                            val index = when (segments[1]) {
                                "new" -> {
                                    7
                                }
                                "waitFree" -> {
                                    8
                                }
                                else -> {
                                    5
                                }
                            }
                            putExtra("typeCode", index)
                        }
                    }
                    "reads" -> {
                        Intent(context, MyReadActivity::class.java).apply {
                            // seriesType is forwarded only for the two listed content types; any
                            // other currentType is dropped.
                            if (contentsType != null && contentsType in listOf("webtoon", "novel")) {
                                putExtra("seriesType", contentsType)
                            }
                        }
                    }
                    else -> {
                        try {
                            val i = Intent(context, TagSeriesActivity::class.java)
                            try {
                                // For example, "/tag/15" sends tagIdx 15. With a non-numeric
                                // segment the parse throws, the catch skips both extras, and
                                // TagSeriesActivity still opens without them.
                                i.putExtra("tagIdx", Integer.parseInt(segments[1].toString()))
                                contentsType?.let {
                                    i.putExtra("contentsType", contentsType)
                                }

                            } catch (e: Exception) {
                            }
                            i
                        } catch (e: Exception) {
                            return
                        }

                    }
                }


                intent?.apply {
                    startActivity(this)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

            else -> {
            }
        }
    }

    /**
    shouldOverrideUrlLoading method is used so when you pass
    your own URL in loadUrl function then every URL clicked
    inside your webView on further navigation will be overridden
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true stops the WebView from loading the URL itself, so every navigation is
        // left to handleUrl. This overload takes the request-based callback; the one below takes
        // the older String form. Both use !!, so a null view or request throws.
        handleUrl(view!!, request!!.url.toString())
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        handleUrl(view!!, url!!)
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // The dialog is shown on every page start and dismissed in onPageFinished, so the two
        // callbacks must stay paired.
        loadingDialog?.show()
    }

    override fun onPageFinished(view: WebView, url: String) {
        loadingDialog?.dismiss()
    }

    override fun onLoadResource(view: WebView, url: String) {}

    /**
     * HTTP and network errors get no handling here and produce no UI of their own.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    }

    override fun onCloseWindow(window: WebView) {}

    override fun onProgressChanged(view: WebView, newProgress: Int) {}

    // region ANDROID OS > 5.0 일 경우
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        TODO("Not yet implemented")
    }
    // endregion

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {}
    override fun onHideCustomView() {}

    /*
        MediaPlayer.OnCompletionListener
    */
    override fun onCompletion(mp: MediaPlayer?) {}

    /*
        MediaPlayer.OnErrorListener
    */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false reports the media error as not handled by this listener.
        return false
    }

    /**
     * Builds the whole HTML document. Any viewType except 2 gets the notice layout: the new badge
     * styled by noticeNewBadgeStyle, the title and the formatted start date. viewType 2 gets the
     * help layout with only the title and content. Title and content are inserted as they are, so
     * the caller must escape or format them first.
     */
    private fun getCSSStyle(
            noticeIdx: Int,
            noticeNewBadgeStyle: String,
            noticeTitle: String,
            noticeContent: String,
            noticeDisplayStartDt: String,
            noticeDisplayEndDt: String,
            viewType: Int
    ): String {

        // For example, viewType 0 or 1 takes this notice branch; only 2 takes the help branch.
        if (viewType != 2) {

            // The stylesheet URL comes from UserPreference, and a null value gives an empty href.
            // With a null base URL, only an absolute stylesheet URL loads.
            return """<html>
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="user-scalable=no, maximum-scale=1.0, minimum-scale=1.0, width=device-width, initial-scale=1.0">
    <link rel="stylesheet" href="${UserPreference.getBufftoonWebViewStyleUrl(this)
                    ?: ""}">
</head>

<body>
    <div>
        <div id="notice">
            <ul>
                <li id="notice-title">
                    <img style="$noticeNewBadgeStyle" class="title-new-badge" src="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAaCAYAAACtv5zzAAABYWlDQ1BrQ0dDb2xvclNwYWNlRGlzcGxheVAzAAAokWNgYFJJLCjIYWFgYMjNKykKcndSiIiMUmB/yMAOhLwMYgwKicnFBY4BAT5AJQwwGhV8u8bACKIv64LMOiU1tUm1XsDXYqbw1YuvRJsw1aMArpTU4mQg/QeIU5MLikoYGBhTgGzl8pICELsDyBYpAjoKyJ4DYqdD2BtA7CQI+whYTUiQM5B9A8hWSM5IBJrB+API1klCEk9HYkPtBQFul8zigpzESoUAYwKuJQOUpFaUgGjn/ILKosz0jBIFR2AopSp45iXr6SgYGRiaMzCAwhyi+nMgOCwZxc4gxJrvMzDY7v////9uhJjXfgaGjUCdXDsRYhoWDAyC3AwMJ3YWJBYlgoWYgZgpLY2B4dNyBgbeSAYG4QtAPdHFacZGYHlGHicGBtZ7//9/VmNgYJ/MwPB3wv//vxf9//93MVDzHQaGA3kAFSFl7jXH0fsAAAFSSURBVEgNY/xvP/c/Aw0BEw3NBhs9agHBEKZ5ELHgcsK7dQFwKc4Ndxg4F12B82GMjzPdGf6KcoK5QkEbYMIoNFE++OGrzPBPhhdFI7Ecoiz4z8zI8DVVj1gzUdQRZQFIx29dUYZfNtIomonhELSA6d0PBubHn8BmfUvQZWDgxBltWO0jaAHj3/8M3LMugTX/E+Jg+B6ugdUgXIIELQBpZLn6hoH94GOwGT+8lRn+yhIf4URZADKZa+EVBqZvfxhAEf4tTR9sGTEE0RYwfvjJwLnsGtjM39oiDL/sZIgxn4FoC0Cmse+4z8By/yPY4G/xOgz/2QlrJ6wC2Z3/gBE+8yIDI1DsnyAHwz8+dmRZrGzSLAAawXzrHQP77odYDcMmSLIFIEM4l1xlYPr8C5t5GGJkWcAINJxz8VUMw7AJMI7WydiCBVmMrDhANoAQe+hbAADVoknEPXjZPQAAAABJRU5ErkJggg==">
                    $noticeTitle
                </li>
            </ul>
            <div id="notice-date">$noticeDisplayStartDt</div>
        </div>
        <div id="notice-content">
            $noticeContent
        </div>
    </div>
</body>
</html>"""
        } else {
            // The help page adds the help-container class and has no badge and no date row.
            return """<html>
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="user-scalable=no, maximum-scale=1.0, minimum-scale=1.0, width=device-width, initial-scale=1.0">
    <link rel="stylesheet" href="${UserPreference.getBufftoonWebViewStyleUrl(this)
                    ?: ""}">
</head>

<body>
    <div>
        <div id="notice" class="help-container">
            <ul>
                <li id="notice-title">
                    $noticeTitle
                </li>
            </ul>
        </div>
        <div id="notice-content">
            $noticeContent
        </div>
    </div>
</body>
</html>"""
        }
    }

    // 버프 관련 api 에러 처리
    internal fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        // The code picks the dialog: 300004 shows a fixed sale-information message, and 300010
        // shows the login-free popup. Otherwise a given message is shown with its title; with no
        // message, text is looked up by code from BFError.
        when (code) {
            // 판매 정보 변경
            300004 -> {
                BFAlertDialogUtils.show(context,
                        null,
                        "선택한 화차의 판매 정보가 변경되었습니다.",
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                return super.onClickOk(dialog, which)
                            }
                        }
                )
            }
            300010 -> {
                BFAlertDialogUtils.showLoginFreePopup(this, ApiErrorLoginFreeListener())
            }
            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(context, title, message, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            return super.onClickOk(dialog, which)
                        }
                    })
                } else {
                    // Entry 1 of the lookup is used as the message when it is non-empty. Otherwise
                    // the generic retry message is shown, with entry 0 in parentheses when
                    // present. Example: entry 1 empty and entry 0 "E12" gives the generic text
                    // ending in "(E12)".
                    val errorMessagePreference = BFError.getCustomizeMessagePreference(this@NotiWebViewActivity, code.toString())
                    var messageString = ""
                    if (!errorMessagePreference[1].isNullOrEmpty()) {
                        messageString = errorMessagePreference[1] ?: ""
                    } else {
                        messageString = if (!errorMessagePreference[0].isNullOrEmpty()) {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${errorMessagePreference[0]})"
                        } else {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                        }
                    }
                    BFAlertDialogUtils.show(context, null, messageString, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            return super.onClickOk(dialog, which)
                        }
                    })
                }
            }
        }
    }

    /**
     * Shows the payment-maintenance notice. When endDt is set, a blank line and the formatted end
     * time in parentheses are added to the message. A null, empty or literal "null" message is
     * replaced by the default maintenance text.
     */
    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val checkEndPeriodDt = if (billingCheck.endDt != null) {
            "\n\n(점검 종료 일시: " + BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, billingCheck.endDt
                    ?: "")) + ")"
        } else {
            ""
        }
        // 확인용 popup
        BFAlertDialogUtils.show(context,
                "",
                (if (billingCheck.message.isNullOrEmpty() || billingCheck.message == "null") {
                    "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
                } else {
                    // Here the message from the BillingCheck object is shown as it is, with the
                    // end-time suffix added after it.
                    billingCheck.message ?: ""
                }) + checkEndPeriodDt,
                "확인",
                null,
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

                        return super.onClickOk(dialog, which)
                    }
                }
        )
    }
}
