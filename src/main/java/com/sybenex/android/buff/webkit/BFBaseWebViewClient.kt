/*
 * Adapts WebView loading and navigation events for the app: lifecycle callbacks go straight to an
 * OnWebViewClientListener, while errors are first filtered by connectivity, error code, HTTP
 * status and URL before being forwarded. When the device is offline, every error callback skips
 * the filtering and forwards at once. Online, each code is logged and most are forwarded, but
 * favicon and profile-image URLs are dropped, and a 400 is also reported to the page's JavaScript
 * through window.appAction. Navigation decisions go to an OnWebViewUrlHandleListener when one was
 * supplied, otherwise to BFSchemeUtils.handleUrlForWeb. Favicon requests are answered locally with
 * an empty PNG-typed response instead of being loaded.
 */
package com.sybenex.android.buff.webkit

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sybenex.android.buff.core.common.BFLogUtils
import com.sybenex.android.buff.core.common.BFNetworkInfoManager
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFWebViewUtils
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.event.OnWebViewClientListener

import org.json.JSONObject
import java.util.Locale

/**
 * Open for subclassing. The no-argument primary constructor leaves context unassigned, so an
 * instance must come from one of the secondary constructors before any error or URL-loading
 * callback runs; those callbacks read the lateinit context, and reading it unassigned throws
 * UninitializedPropertyAccessException.
 */
open class BFBaseWebViewClient() : WebViewClient() {
    /**
     * Built from the class literal, so subclasses still log under BFBaseWebViewClient rather than
     * under their own name.
     */
    private val TAG = BFBaseWebViewClient::class.java.simpleName


    /**
     * Read only by the connectivity checks and by the BFSchemeUtils fallback for navigation; both
     * secondary constructors assign it.
     */
    private lateinit var context: Context
    /**
     * Receives lifecycle and error events; when null, every callback still runs the framework
     * default and simply notifies nobody.
     */
    private var onWebViewClientListener: OnWebViewClientListener? = null
    /**
     * Stays null with the two-argument constructor, which sends every navigation decision to
     * BFSchemeUtils instead.
     */
    private var onWebViewUrlHandleListener: OnWebViewUrlHandleListener? = null


    /**
     * Each secondary constructor delegates to the empty primary one and then fills the fields, so
     * field order here does not matter.
     */
    constructor(context: Context, onWebViewClientListener: OnWebViewClientListener?) : this() {
        this.context = context
        this.onWebViewClientListener = onWebViewClientListener
        this.onWebViewUrlHandleListener = null
    }

    constructor(context: Context, onWebViewClientListener: OnWebViewClientListener?, onWebViewUrlHandleListener: OnWebViewUrlHandleListener?) : this() {
        this.context = context
        this.onWebViewClientListener = onWebViewClientListener
        this.onWebViewUrlHandleListener = onWebViewUrlHandleListener
    }

    /**
     * Lifecycle callbacks run the framework default first and then notify the listener with the
     * same arguments, unfiltered.
     */
    override fun onLoadResource(webView: WebView, url: String) {
        super.onLoadResource(webView, url)
        onWebViewClientListener?.onLoadResource(webView, url)
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        onWebViewClientListener?.onPageStarted(webView, url, favicon)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        onWebViewClientListener?.onPageFinished(webView, url)
    }

    /**
     * Pre-Marshmallow error path. On M and later the framework calls the request-based overload
     * below, and its super call routes main-frame errors back into this method, so the version
     * check keeps them from being logged and forwarded twice; on M and later this method only
     * writes the debug line.
     */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        Log.d("jdoe_test","BFBaseWebViewClient.onReceivedError");
        super.onReceivedError(webView, errorCode, description, failingUrl)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Offline, the error is forwarded before any code-based filtering, so even
            // ERROR_UNKNOWN and favicon failures reach the listener.
            if (!BFNetworkInfoManager.isNetworkOnline(context)) {
                onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                return
            }

            when (errorCode) {
                // Online, ERROR_UNKNOWN is the one case that is logged but not forwarded; each
                // other named case logs and forwards.
                WebViewClient.ERROR_UNKNOWN -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_UNKNOWN")
                }

                -16 -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_UNSAFE_RESOURCE")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                -15 -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_TOO_MANY_REQUESTS")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_FILE_NOT_FOUND -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_FILE_NOT_FOUND")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_FILE -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_FILE")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_BAD_URL -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_BAD_URL")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_FAILED_SSL_HANDSHAKE")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_UNSUPPORTED_SCHEME")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_REDIRECT_LOOP -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_REDIRECT_LOOP")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_TIMEOUT -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_TIMEOUT")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_IO -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_IO")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_CONNECT -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_CONNECT")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_PROXY_AUTHENTICATION -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_PROXY_AUTHENTICATION")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_AUTHENTICATION -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_AUTHENTICATION")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_UNSUPPORTED_AUTH_SCHEME")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                WebViewClient.ERROR_HOST_LOOKUP -> {
                    BFLogUtils.e(TAG, "onReceivedError(), ERROR_HOST_LOOKUP")
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }

                else -> {
                    // A 400 runs page script first. JSONObject.quote wraps the URL in double
                    // quotes and escapes quotes, backslashes and control characters, so a URL
                    // containing a"b is passed as "a\"b" and stays one string argument. The
                    // listener is still called afterwards unless the favicon filter below returns.
                    if (errorCode == 400) {
                        // The URL is passed as an escaped JS string literal
                        BFWebViewUtils.loadUrl(webView, "javascript:window.appAction('method', 'httpStatus400Error', ${JSONObject.quote(failingUrl)});")
                    }

                    // Failed favicon loads from the profile image host are ignored
                    if (errorCode == 400 || errorCode == 404 || errorCode == 405 || errorCode == 403 || errorCode == 500) {
                        // Both checks lowercase with the default locale, so FAVICON.ICO also
                        // matches. The early return drops the error only when the URL holds both
                        // the favicon name and the profile-image host, and only for the five
                        // status values listed.
                        if (failingUrl.lowercase(Locale.getDefault()).contains("favicon.ico")) {
                            if (failingUrl.lowercase(Locale.getDefault()).contains("avatar-host.example")) {
                                return
                            }
                        }
                    }

                    // Every other code that reaches the else branch ends here, including a 400
                    // after its script call.
                    onWebViewClientListener?.onReceivedError(webView, errorCode, description, failingUrl)
                }
            }
        }
    }

    /**
     * API 23+ error path, called for main-frame and subresource failures alike. Filtering mirrors
     * the deprecated overload, but the code comes from error.errorCode and the URL from
     * request.url.
     */
    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        Log.d("jdoe_test","BFBaseWebViewClient.onReceivedError");
        super.onReceivedError(webView, request, error)

        // Same offline rule as above: forward immediately and skip the switch.
        if (!BFNetworkInfoManager.isNetworkOnline(context)) {
            onWebViewClientListener?.onReceivedError(webView, request, error)
            return
        }

        when (error.errorCode) {
            WebViewClient.ERROR_UNKNOWN -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_UNKNOWN")
            }

            -16 -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_UNSAFE_RESOURCE")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            -15 -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_TOO_MANY_REQUESTS")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_FILE_NOT_FOUND -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_FILE_NOT_FOUND")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_FILE -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_FILE")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_BAD_URL -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_BAD_URL")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_FAILED_SSL_HANDSHAKE")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_UNSUPPORTED_SCHEME")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_REDIRECT_LOOP -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_REDIRECT_LOOP")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_TIMEOUT -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_TIMEOUT")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_IO -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_IO")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_CONNECT -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_CONNECT")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_PROXY_AUTHENTICATION -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_PROXY_AUTHENTICATION")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_AUTHENTICATION -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_AUTHENTICATION")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_UNSUPPORTED_AUTH_SCHEME")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            WebViewClient.ERROR_HOST_LOOKUP -> {
                BFLogUtils.e(TAG, "onReceivedError() M, ERROR_HOST_LOOKUP")
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }

            else -> {
                // Here the 400 check runs for any request, not only main-frame ones, because this
                // overload also receives subresource failures.
                if (error.errorCode == 400) {
                    // The URL is passed as an escaped JS string literal
                    BFWebViewUtils.loadUrl(webView, "javascript:window.appAction('method', 'httpStatus400Error', " + JSONObject.quote(request.url.toString()) + ");")
                }

                // Failed favicon loads from the profile image host are ignored
                var url = request.url.toString()
                // Unlike the deprecated path, this suppression does not depend on the error code
                // and compares case-sensitively, so a URL containing FAVICON.ICO still goes to the
                // listener.
                if (url.contains("favicon.ico")) {
                    url = request.url.toString()
                    if (url.contains("avatar-host.example")) {
                        return
                    }
                }

                // A 400 therefore triggers both the page script and the listener, unless its URL
                // is a favicon on the profile-image host.
                onWebViewClientListener?.onReceivedError(webView, request, error)
            }
        }
    }

    /**
     * Called for HTTP responses with status 400 or above. The named cases compare the status
     * against WebViewClient error constants, which are negative, so positive statuses such as 404
     * are handled in the else branch.
     */
    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(webView, request, errorResponse)

        // Offline, every HTTP error is forwarded without status filtering.
        if (!BFNetworkInfoManager.isNetworkOnline(context)) {
            onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            return
        } else {
            Log.d(TAG, "onReceivedHttpError: isNetworkOnline and errorResponse = " + errorResponse.statusCode);
        }

        // ERROR_UNKNOWN only logs; each other named case logs and forwards.
        when (errorResponse.statusCode) {
            WebViewClient.ERROR_UNKNOWN -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_UNKNOWN")
            }

            -16 -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_UNSAFE_RESOURCE")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            -15 -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_TOO_MANY_REQUESTS")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_FILE_NOT_FOUND -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_FILE_NOT_FOUND")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_FILE -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_FILE")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_BAD_URL -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_BAD_URL")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_FAILED_SSL_HANDSHAKE")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_UNSUPPORTED_SCHEME")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_REDIRECT_LOOP -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_REDIRECT_LOOP")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_TIMEOUT -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_TIMEOUT")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_IO -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_IO")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_CONNECT -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_CONNECT")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_PROXY_AUTHENTICATION -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_PROXY_AUTHENTICATION")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_AUTHENTICATION -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_AUTHENTICATION")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_UNSUPPORTED_AUTH_SCHEME")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            WebViewClient.ERROR_HOST_LOOKUP -> {
                BFLogUtils.e(TAG, "onReceivedHttpError(), ERROR_HOST_LOOKUP")
                onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
            }

            else -> {
                // Worked cases: 400 runs the page script but is never forwarded; 404, 405, 403 and
                // 500 are dropped silently; 502 for an ordinary page URL is logged and forwarded;
                // 502 for a URL containing favicon.ico or the profile-image host is dropped. Both
                // URL checks are case-sensitive substring tests on the raw URL.
                if (errorResponse.statusCode == 400) {
                    // The URL is passed as an escaped JS string literal
                    BFWebViewUtils.loadUrl(webView, "javascript:window.appAction('method', 'httpStatus400Error', " + JSONObject.quote(request.url.toString()) + ");")
                }

                // These status codes are not reported; others are, except for profile images and favicons
                if (errorResponse.statusCode != 400 && errorResponse.statusCode != 404 && errorResponse.statusCode != 405 && errorResponse.statusCode != 403 && errorResponse.statusCode != 500) {
                    val url = request.url.toString()
                    if (!url.contains("avatar-host.example") && !request.url.toString().contains("favicon.ico")) {
                        Log.d(TAG, "onReceivedHttpError: errorResponse.statusCode = " + errorResponse.statusCode);
                        onWebViewClientListener?.onReceivedHttpError(webView, request, errorResponse)
                    }
                }
            }
        }
    }

    /**
     * Navigation hook used before API 24. Returning true tells WebView the URL was handled and
     * must not be loaded; false lets WebView load it. A supplied URL handler listener decides on
     * its own, with no fallback to BFSchemeUtils.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        Log.d("jdoe_test","BFBaseWebViewClient.shouldOverrideUrlLoading : url = " + url);
        var bool = false
        // The !! cannot fail on this path because the null check guards it, as long as the field
        // is not changed from another thread between the two reads.
        if (null != onWebViewUrlHandleListener) {
            bool = onWebViewUrlHandleListener!!.shouldOverrideUrlLoading(webView, url)
        } else {
            bool = BFSchemeUtils.handleUrlForWeb(context, webView, url)
        }

        return bool
    }

    /**
     * API 24+ counterpart. The listener receives the full request, while the fallback receives
     * only the URL string, so request details such as the frame and redirect flags do not reach
     * BFSchemeUtils.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        Log.d("jdoe_test","BFBaseWebViewClient.shouldOverrideUrlLoading M : url = " + request.url);
        var bool = false

        if (null != onWebViewUrlHandleListener) {
            bool = onWebViewUrlHandleListener!!.shouldOverrideUrlLoading(webView, request)
        } else {
            bool = BFSchemeUtils.handleUrlForWeb(context, webView, request.url.toString())
        }

        return bool
    }

    // Favicon requests are answered with an empty response
    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // Matches case-insensitively anywhere in the URL, so both /FAVICON.ICO and
        // /favicon.ico?v=2 match. The response has a MIME type but a null encoding and a null data
        // stream, so WebView gets no body instead of fetching the icon.
        if (url.lowercase(Locale.getDefault()).contains("/favicon.ico")) {
            try {
                val imageName = "image/png"
                return WebResourceResponse(imageName, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Non-favicon URLs go to the framework default, which returns null, so WebView loads them
        // normally.
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * Checks only the last path segment, case-sensitively. For example, /a/favicon.ico?v=2 has
     * last segment favicon.ico and is intercepted. A null request, or a URL with no path segment,
     * gives null and falls through.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val last = request?.url?.lastPathSegment
        // Requests that don't match go to the framework default, which for this overload calls the
        // String overload above. A favicon URL missed here, such as one ending in FAVICON.ICO, can
        // still be intercepted there.
        return if (last == "favicon.ico") {
            WebResourceResponse("image/png", null, null)
        } else super.shouldInterceptRequest(view, request)
    }
}
