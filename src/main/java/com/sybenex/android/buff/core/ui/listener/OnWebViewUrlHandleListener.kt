/*
 * Overloads for deciding WebView URL loading from a nullable WebResourceRequest or a nullable URL
 * string.
 */
package com.sybenex.android.buff.core.ui.listener

import android.webkit.WebResourceRequest
import android.webkit.WebView

interface OnWebViewUrlHandleListener {

    fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean

    fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean

}
