/*
 * Shows a single notice or help entry, passed in through Intent extras, as an HTML page in a
 * WebView, and turns link taps inside that page into native screens. onCreate reads the extras,
 * builds the HTML with getCSSStyle and loads it. The activity registers itself as both WebView
 * client listener and chrome client listener, so navigation callbacks come back to
 * shouldOverrideUrlLoading. That method sends each URL through handleUrl, which picks a branch by
 * scheme, host and path and usually calls showNativeActivity to start the matching activity. The
 * shared loadingDialog is shown on page start and dismissed on page finish and in onDestroy.
 */
package com.sybenex.android.buff.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUrlUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebView
import com.sybenex.android.buff.webkit.BFBaseWebViewClient

import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Implements the WebView and chrome listener interfaces itself, so the BFBase clients built in
 * onCreate call back into the overrides below rather than into separate objects.
 */
class NotiWebViewActivity: BaseActivity(), OnWebChromeClientListener, OnWebViewUrlHandleListener, OnWebViewClientListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_noti_web_view)

        // Every extra has a default (0 or an empty string), so a bare Intent still renders a page
        // with an empty title and body.
        val viewType = intent.getIntExtra("viewType", 0)
        val noticeIdx = intent.getIntExtra("idx", 0)
        val noticeTitle = intent.getStringExtra("title") ?: ""
        // Line breaks become the escaped text of a br tag, so the raw content never carries a real
        // newline. For example, "a\r\nb" becomes "a&lt;br&gt;b", with one replacement, because the
        // regex tries "\r\n" before the single characters. A null extra yields "".
        val noticeContent = intent.getStringExtra("contents")?.replace("\r\n|\r|\n|\n\r".toRegex(), TextUtils.htmlEncode("<br>")) ?: ""
        val noticeDisplayStartDt = intent.getStringExtra("displayStartDt") ?: ""
        val noticeDisplayEndDt: String? = intent.getStringExtra("displayEndDt") ?: ""
        // Starts hidden. It is switched to inline-block only when the start date is not reported
        // as more than 24 hours old, and the value is pasted straight into the badge img style
        // attribute.
        var noticeNewBadgeStyle = "display: none;"

        val displayStartDt = BFDateUtils.parse(this, noticeDisplayStartDt)

        if (!BFDateUtils.isAfter24Hours(this, displayStartDt)) {
            noticeNewBadgeStyle = "display: inline-block;"
        }

        // Created before the WebView starts loading, because onPageStarted may show it as soon as
        // loadDataWithBaseURL runs.
        loadingDialog = BFAlertDialogUtils.createLoading(this)

        val appBar = findViewById<View>(R.id.seriesNoticeAppBar)
        if (appBar != null) {
            // Only viewType 0, 1 and 2 set a title; any other value leaves the layout's default
            // text. viewType 2 also selects the help layout in getCSSStyle.
            when (viewType) {
                0 -> appBar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "작품  공지사항"
                1 -> appBar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "공지사항"
                2 -> appBar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "도움말"
            }
            // throttleLatest keeps back-button taps at least 500 ms apart, so repeated taps do not
            // queue several finish calls.
            appBar.findViewById<ConstraintLayout>(R.id.bf_prev_btn).clicks()
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    finish()
                }
        }

        // The body goes through BFUtils.getFormHtml after the line-break replacement, and its
        // result is passed to getCSSStyle through toString.
        val contents = BFUtils.getFormHtml(noticeContent)

        // Passing this as the listener routes page, error and URL callbacks from both clients to
        // this activity's overrides.
        findViewById<WebView>(R.id.seriesNoticeWebView).webChromeClient = BFBaseWebChromeClient(this, this)
        findViewById<WebView>(R.id.seriesNoticeWebView).webViewClient = BFBaseWebViewClient(this, this, this)
        // The settings must be applied before loadDataWithBaseURL below, so that the first render
        // already uses JavaScript, DOM storage, the wide viewport and 100 percent text zoom.
        findViewById<WebView>(R.id.seriesNoticeWebView).settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setDatabaseEnabled(true)
            domStorageEnabled = true
            textZoom = 100
            allowFileAccess = true
            allowContentAccess = true
            pluginState = WebSettings.PluginState.ON
            setSupportMultipleWindows(true)
            // renderPriority is applied only on API 17 and lower; newer devices skip it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) @Suppress("DEPRECATION") renderPriority = WebSettings.RenderPriority.HIGH
        }

        // A null base URL and a null history URL load the generated page as inline data. The title
        // is HTML-escaped here because getCSSStyle inserts it without escaping. The start date is
        // re-formatted by BFDateUtils, and a null result becomes "".
        findViewById<WebView>(R.id.seriesNoticeWebView).loadDataWithBaseURL(
            null, getCSSStyle(noticeIdx, noticeNewBadgeStyle, TextUtils.htmlEncode(noticeTitle),  contents.toString(),  BFDateUtils.format(this, displayStartDt) ?: "", noticeDisplayEndDt, viewType), "text/html; charset=utf-8", "UTF-8", null
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps a dialog that onPageStarted showed from outliving the activity
        // window.
        loadingDialog?.dismiss()
    }

    /**
     * Returns true when the URL was consumed by native navigation or an external app. Branch order
     * matters: the first matching condition wins, and the host check comes before any path check.
     * The only caller is shouldOverrideUrlLoading, which ignores this result and always returns
     * true.
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        var isProcessed = false
        when {
            url.startsWith("http://") ||
            url.startsWith("https://") ||
            url.startsWith("javascript:") -> {
                // Only URLs that contain the configured home URL or the second listed domain get
                // path routing. Every other http, https or javascript URL goes to
                // BFSchemeUtils.handleScheme and counts as processed.
                if (url.contains(UserPreference.getCheckHomeUrl(this)) || url.contains("plaync.com")) {

                        val uri = Uri.parse(url)
                        val parsedUrl = "${uri.scheme}://${uri.host}${if (uri.port != -1) ":${uri.port}" else ""}${uri.path}"
                        when {
                            // A contains test, so any path under the home URL's /series opens the
                            // series screen. The full URL, with its query, is passed on so that
                            // ticketCode can be read later.
                            parsedUrl.contains(UserPreference.getCheckHomeUrl(this) + "/series") -> {
                                showNativeActivity(this, url, BFWebViewActivity.WebViewType.SERIES_TYPE)
                                isProcessed = true
                            }
                            // Needs a non-null events path, and any path containing "roulette"
                            // falls through to later branches. The bottom bar is looked up with a
                            // safe call, so a layout without it skips that step, and the URL is
                            // still handed to handleScheme.
                            UserPreference.getEventsUrl(this) != null && parsedUrl.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(this)) && !parsedUrl.contains("roulette") -> {
                                findViewById<ConstraintLayout>(R.id.eventBottomBar)?.visibility = View.VISIBLE

                                BFSchemeUtils.handleScheme(this, null, url)
                                isProcessed = true
                            }
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/refund") -> {
                                // Only a true session result opens the native refund tab. Anything
                                // else shows the login dialog, and in both cases the URL counts as
                                // handled.
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.CHARGE_REFUND)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            // Matches either the path ending in /charge/give or the raw URL, query
                            // included, containing /my/charge/give.
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/give") ||
                            url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/give") -> {
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.CHARGE_GIVE_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            // Same pattern as the give branch, but it opens the used-coin tab.
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge/used") ||
                            url.contains(UserPreference.getCheckHomeUrl(this) + "/my/charge/used") -> {
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.CHARGE_USED_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            // The endsWith checks for /ticket/gain and /ticket/used must match
                            // whole endings, so they do not overlap the plain /ticket branch
                            // further down.
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/gain") -> {
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.MY_TICKET_HISTORY)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket/used") -> {
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.MY_TICKET_HISTORY_USED)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            (UserPreference.getWebLoginUrl(this)?.let { url.indexOf(it) } ?: -1) > -1 -> {
                                // Reached when the web login URL occurs anywhere in the full URL;
                                // a null login URL gives -1 and skips this branch. The native
                                // login screen opens only when there is no session token, yet the
                                // URL counts as handled either way.
                                if (AccountPreference.getLoginSessionToken(this) == null) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.LOGIN_TYPE)
                                }
                                isProcessed = true
                            }
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/ticket") -> {
                                if (AccountPreference.hasValidLoginSession(this) == true) {
                                    showNativeActivity(this, url, BFWebViewActivity.WebViewType.TICKET_TYPE)
                                } else {
                                    BFAlertDialogUtils.showLogin(this)
                                }
                                isProcessed = true
                            }
                            parsedUrl.contains(UserPreference.getCheckHomeUrl(this) + "/tag/") -> {
                                showNativeActivity(this, url, BFWebViewActivity.WebViewType.TAG_TYPE)
                                isProcessed = true
                            }
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/webtoon") ||
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/more") -> {
                                // The webtoon and more pages are swallowed: they are marked
                                // processed and nothing opens.
                                isProcessed = true
                            }
                            // Signals a coin reload through RxBase before finishing, so that any
                            // subscriber refreshes its balance. This branch reports the URL as not
                            // processed.
                            parsedUrl.endsWith(UserPreference.getCheckSelfCertResult(this)) -> {
                                RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_COIN_RELOAD))
                                isProcessed = false
                                finish()
                            }
                            parsedUrl.endsWith(UserPreference.getCheckHomeUrl(this) + "/charge") -> {
                                // The analytics event is sent before the login check, so it is
                                // logged even when checkLoginPopup returns false and the charge
                                // page does not open.
                                BFGALog.sendGAChargeLog(this)
                                if (BFUtils.checkLoginPopup(this)) {
                                    BFSchemeUtils.openCoinChargePage(this)
                                }
                                isProcessed = true
                            }
                            else -> {
                                // Any other home-site URL is delegated to handleScheme and
                                // reported as not processed.
                                BFSchemeUtils.handleScheme(this, null, url)
                                isProcessed = false
                            }
                        }
                    } else {
                    // Non-home web links are handed off rather than loaded in this WebView.
                    BFSchemeUtils.handleScheme(this, null, url)

                    isProcessed = true
                }
            }
            url.startsWith("ncbuffapp://") -> {
                val uri = Uri.parse(url)
                uri.scheme.toString()
                uri.host.toString()
                uri.path.toString()

                // The app's own scheme is resolved by BFSchemeUtils, with NEW_WEBVIEW as the move
                // type and a WebView looked up by the buffWebView id.
                BFSchemeUtils.handleUrlSchemeData(this, uri, findViewById<BFBaseWebView>(R.id.buffWebView), BFSchemeUtils.SchemeMoveType.NEW_WEBVIEW)

                isProcessed = true
            }
            url.startsWith("bufftoon://") -> {

                // URLs with this scheme are consumed with no action.
                isProcessed = true
            }
            else -> {
                // mms sms mail intent 등
                val intent = try {
                    // Any other scheme (mail, SMS, intent: and similar) is parsed as an intent
                    // URI. A parse failure is logged and reported as not processed.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    Log.e("payment", "URI syntax error : " + url + ":" + e.message)
                    return false
                }
                try {
                    // Only the data part is reused, in a fresh ACTION_VIEW intent, so the parsed
                    // intent's component and extras are dropped. A missing data string returns
                    // false.
                    val newUri = Uri.parse(intent.dataString ?: return false)
                    val intent = Intent(Intent.ACTION_VIEW, newUri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no installed app handles the data URI, the method returns false instead
                    // of throwing.
                    return false
                }
                isProcessed = true
            }
        }
        return isProcessed
    }

    /**
     * Maps a WebViewType to the activity it starts, copying the IDs it needs from the URL into
     * Intent extras. Every branch that starts an activity then uses a fade transition. Types with
     * no branch here do nothing.
     */
    private fun showNativeActivity(
        context: Context,
        url: String,
        type: BFWebViewActivity.WebViewType
    ) {
        val uri = Uri.parse(url)

        when (type) {
            BFWebViewActivity.WebViewType.SERIES_TYPE -> {
                // The series screen opens only when getUrlSplited returns one element (series
                // only) or two (series and episode). Any other size starts nothing.
                val urlSplited = BFUrlUtils.getUrlSplited(url)

                val intent = Intent(context, SeriesHomeActivity::class.java)
                if (urlSplited.size == 1) {
                    try {
                        // If the first element cannot be read as an Int, the method shows an error
                        // dialog whose OK button finishes this activity, and returns without
                        // starting anything.
                        intent.putExtra("seriesIdx", urlSplited[0] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(this, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        })
                        return
                    }

                    // ticketCode is optional. An empty value is skipped, and a non-numeric value
                    // is dropped silently, because toInt throws inside the empty catch.
                    uri.getQueryParameter("ticketCode")?.let { ticketCode ->
                        if (ticketCode.isNotEmpty()) {
                            try {
                                intent.putExtra("ticketCode", ticketCode.toInt())
                            } catch (e: Exception) {
                            }
                        }
                    }

                    this.startActivity(intent)
                    this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else if (urlSplited.size == 2) {
                    try {
                        intent.putExtra("seriesIdx", urlSplited[0] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(this, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        })
                        return
                    }

                    try {
                        // The episode index gets the same treatment as the series index: an
                        // unreadable value shows its own error dialog, finishes on OK and aborts
                        // the launch.
                        intent.putExtra("episodeIdx", urlSplited[1] as Int)
                    } catch (e: Exception) {
                        BFAlertDialogUtils.show(this, null, "화차 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                finish()
                                return super.onClickOk(dialog, which)
                            }
                        })
                        return
                    }

                    // openEpisode is sent as the string "true", not a Boolean, so the receiver has
                    // to read it as a string.
                    intent.putExtra("openEpisode", "true")

                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
            BFWebViewActivity.WebViewType.EVENTS_TYPE -> {
                // Splits the path and drops empty pieces. For example, "/events/15" gives
                // ["events", "15"], and with exactly two segments eventIdx becomes 15. A
                // non-numeric second segment makes toInt throw here.
                val segments = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: emptyList()
                val decodedMessage = uri.getQueryParameter("msg")?.let { URLDecoder.decode(it, "UTF-8") }

                val intent = Intent(context, MoreEventActivity::class.java)

                // When the path names a specific event, the msg query is ignored and that event
                // opens directly.
                if (segments.size == 2) {
                    intent.putExtra("eventIdx", segments[1].toInt())
                    startActivity(intent)

                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                    return
                }

                // msg is URL-decoded as UTF-8 and attached only when present; otherwise the event
                // screen opens with no extras.
                if (decodedMessage != null) intent.putExtra("msg", decodedMessage)

                startActivity(intent)

                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            // 코인
            BFWebViewActivity.WebViewType.CHARGE_GIVE_TYPE -> {
                // The three coin-history branches differ only in the tab extra: 0 for give, 1 for
                // used and 3 for refund.
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.CHARGE_USED_TYPE -> {
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.CHARGE_REFUND -> {
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 3)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.LOGIN_TYPE -> {
                // Starts the login screen with no extras; handleUrl only calls this when there is
                // no session token.
                startActivity(Intent(context, LoginActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.TICKET_TYPE -> {
                startActivity(Intent(context, MyTicketReceivableActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY -> {
                // The ticket-history index extra selects the view: 0 for gained tickets and 1 for
                // used ones.
                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.MY_TICKET_HISTORY_USED -> {
                val intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFWebViewActivity.WebViewType.TAG_TYPE -> {
                // Same segment split as for events. For example, "/tag/new?currentType=webtoon"
                // gives ["tag", "new"], and segments[1] selects the screen.
                val segments = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: emptyList()

                // An empty path returns early, so nothing opens for a bare tag URL.
                if (segments.isEmpty()) return

                val currentType = uri.getQueryParameter("currentType")

                when(segments[1]) {
                    "new", "original", "waitFree" -> {
                        val intent = Intent(context, SeriesViewAllActivity::class.java)
                        if (currentType != null) {
                            intent.putExtra("seriesType", currentType)
                        }

                        // The second segment picks the typeCode: "new" gives 7, "original" 5 and
                        // "waitFree" 8. The else value of 5 is never reached, because the outer
                        // when only enters for those three words.
                        val typeCode = when(segments[1]) {
                            "new" -> 7
                            "original" -> 5
                            "waitFree" -> 8
                            else -> 5
                        }

                        intent.putExtra("typeCode", typeCode)

                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    "reads" -> {
                        val intent = Intent(context, MyReadActivity::class.java)
                        // seriesType is forwarded only for "webtoon" or "novel"; any other
                        // currentType is left off.
                        if (currentType != null && listOf("webtoon", "novel").contains(currentType)) {
                            intent.putExtra("seriesType", currentType)
                        }
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    "pins" -> {
                        // The pins list opens only after checkLoginPopup returns true; otherwise
                        // nothing starts.
                        if (BFUtils.checkLoginPopup(context)) {
                            val intent = Intent(context, MyViewAllActivity::class.java)
                            intent.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            startActivity(intent)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }
                    else -> {
                        // The tag screen is opened even if the tag index can't be parsed
                        val intent = Intent(context, TagSeriesActivity::class.java)
                        // contentsType is set after the toInt call, so a non-numeric tag drops
                        // both tagIdx and contentsType.
                        try {
                            intent.putExtra("tagIdx", segments[1].toInt())
                            if (currentType != null) {
                                intent.putExtra("contentsType", currentType)
                            }
                        } catch (e: Exception) {}
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Both overloads always return true, so the WebView never navigates on its own. Every tap goes
     * through handleUrl and the loaded notice page stays in place.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        handleUrl(webView, url)
        return true
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ): Boolean {
        // The request-based overload only converts the Uri to a string, so both overloads use the
        // same routing.
        val url = request.url.toString()
        handleUrl(webView, url)
        return true
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        // onPageStarted and onPageFinished bracket each load; the dialog created in onCreate is
        // reused for every page.
        loadingDialog?.show()
    }

    override fun onPageFinished(webView: WebView, url: String) {
        loadingDialog?.dismiss()
    }

    override fun onLoadResource(webView: WebView, url: String) {
    }

    /**
     * Load and HTTP errors are ignored, so a failed load leaves the dialog to be dismissed by
     * onPageFinished or onDestroy.
     */
    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
    }

    override fun onReceivedError(
        webView: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
    }

    override fun onReceivedHttpError(
        webView: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    override fun onShowCustomView(
        view: View,
        requestedOrientation: Int,
        callback: WebChromeClient.CustomViewCallback
    ) {
    }

    override fun onHideCustomView() {
    }

    override fun onCloseWindow(webView: WebView) {
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun onCompletion(mp: MediaPlayer) {
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false from a MediaPlayer error callback marks the error as unhandled, so the
        // player goes on to call onCompletion.
        return false
    }

    /**
     * Builds the whole HTML document as one string. type 2 produces the help layout, with a
     * help-container class and no badge or date; every other type adds the new-badge image and the
     * date line. The title and content are inserted as given, so callers must escape them first.
     * The stylesheet link comes from preferences, and a null value leaves href empty.
     */
    private fun getCSSStyle(
        idx: Int,
        newBadgeStyle: String,
        noticeTitle: String,
        noticeContent: String,
        noticeNewDate: String,
        noticeDate: String?,
        type: Int
    ): String{

        var cssStyle = ""

        if(type == 2){
            // The help variant drops both newBadgeStyle and noticeNewDate, so the 24-hour badge
            // logic in onCreate has no effect when viewType is 2.
            cssStyle = (""
            +"<html>\n"
            +"<head>\n"
            +"    <meta charset=\"utf-8\">\n"
            +"    <meta name=\"viewport\" content=\"user-scalable=no, maximum-scale=1.0, minimum-scale=1.0, width=device-width, initial-scale=1.0\">\n"
            +"    <link rel=\"stylesheet\" href=\"" + (UserPreference.getBufftoonWebViewStyleUrl(this) ?: "") + "\">\n"
            +"</head>\n"
            +"\n"
            +"<body>\n"
            +"    <div>\n"
            +"        <div id=\"notice\" class=\"help-container\">\n"
            +"            <ul>\n"
            +"                <li id=\"notice-title\">\n"
            +"                    " + noticeTitle + "\n"
            +"                </li>\n"
            +"            </ul>\n"
            +"        </div>\n"
            +"        <div id=\"notice-content\">\n"
            +"            " + noticeContent + "\n"
            +"        </div>\n"
            +"    </div>\n"
            +"</body>\n"
            +"</html>")
        }
        else{
            // The badge is an inline PNG data URI, so it needs no network request. Its visibility
            // comes entirely from the newBadgeStyle string built in onCreate.
            cssStyle = (""
            +"<html>\n"
            +"<head>\n"
            +"    <meta charset=\"utf-8\">\n"
            +"    <meta name=\"viewport\" content=\"user-scalable=no, maximum-scale=1.0, minimum-scale=1.0, width=device-width, initial-scale=1.0\">\n"
            +"    <link rel=\"stylesheet\" href=\"" + (UserPreference.getBufftoonWebViewStyleUrl(this) ?: "") + "\">\n"
            +"</head>\n"
            +"\n"
            +"<body>\n"
            +"    <div>\n"
            +"        <div id=\"notice\">\n"
            +"            <ul>\n"
            +"                <li id=\"notice-title\">\n"
            +"                    <img style=\"" + newBadgeStyle + "\" class=\"title-new-badge\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAaCAYAAACtv5zzAAABYWlDQ1BrQ0dDb2xvclNwYWNlRGlzcGxheVAzAAAokWNgYFJJLCjIYWFgYMjNKykKcndSiIiMUmB/yMAOhLwMYgwKicnFBY4BAT5AJQwwGhV8u8bACKIv64LMOiU1tUm1XsDXYqbw1YuvRJsw1aMArpTU4mQg/QeIU5MLikoYGBhTgGzl8pICELsDyBYpAjoKyJ4DYqdD2BtA7CQI+whYTUiQM5B9A8hWSM5IBJrB+API1klCEk9HYkPtBQFul8zigpzESoUAYwKuJQOUpFaUgGjn/ILKosz0jBIFR2AopSp45iXr6SgYGRiaMzCAwhyi+nMgOCwZxc4gxJrvMzDY7v////9uhJjXfgaGjUCdXDsRYhoWDAyC3AwMJ3YWJBYlgoWYgZgpLY2B4dNyBgbeSAYG4QtAPdHFacZGYHlGHicGBtZ7//9/VmNgYJ/MwPB3wv//vxf9//93MVDzHQaGA3kAFSFl7jXH0fsAAAFSSURBVEgNY/xvP/c/Aw0BEw3NBhs9agHBEKZ5ELHgcsK7dQFwKc4Ndxg4F12B82GMjzPdGf6KcoK5QkEbYMIoNFE++OGrzPBPhhdFI7Ecoiz4z8zI8DVVj1gzUdQRZQFIx29dUYZfNtIomonhELSA6d0PBubHn8BmfUvQZWDgxBltWO0jaAHj3/8M3LMugTX/E+Jg+B6ugdUgXIIELQBpZLn6hoH94GOwGT+8lRn+yhIf4URZADKZa+EVBqZvfxhAEf4tTR9sGTEE0RYwfvjJwLnsGtjM39oiDL/sZIgxn4FoC0Cmse+4z8By/yPY4G/xOgz/2QlrJ6wC2Z3/gBE+8yIDI1DsnyAHwz8+dmRZrGzSLAAawXzrHQP77odYDcMmSLIFIEM4l1xlYPr8C5t5GGJkWcAINJxz8VUMw7AJMI7WydiCBVmMrDhANoAQe+hbAADVoknEPXjZPQAAAABJRU5ErkJggg==\">\n"
            +"                    " + noticeTitle + "\n"
            +"                </li>\n"
            +"            </ul>\n"
            +"            <div id=\"notice-date\">" + noticeNewDate + "</div>\n"
            +"        </div>\n"
            +"        <div id=\"notice-content\">\n"
            +"            " + noticeContent + "\n"
            +"        </div>\n"
            +"    </div>\n"
            +"</body>\n"
            +"</html>")
        }
        // The returned string is passed to loadDataWithBaseURL as-is, with no further escaping.
        return cssStyle
    }
}
