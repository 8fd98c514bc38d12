/*
 * Callback set for WebView page events: the start and finish of a page load, two forms of load
 * error, HTTP error responses and each loaded resource.
 */
package com.sybenex.android.buff.event

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi

interface OnWebViewClientListener {
    fun onPageStarted(
        webView: WebView,
        url: String,
        favicon: Bitmap?
    )

    fun onPageFinished(webView: WebView, url: String)

    fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    )

    /**
     * Request-based error overload; the annotation requires callers to run on API 23 or newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun onReceivedError(
        webView: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    )

    fun onReceivedHttpError(
        webView: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    )

    fun onLoadResource(webView: WebView, url: String)
}
