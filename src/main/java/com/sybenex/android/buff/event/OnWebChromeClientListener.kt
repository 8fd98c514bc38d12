/*
 * Contract through which a screen receives web page chrome events, such as custom views, progress,
 * window closing and file choosing, as well as media completion and errors.
 */
package com.sybenex.android.buff.event

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The WebChromeClient and MediaPlayer callbacks BFBaseWebChromeClient hands on to its screen.
 * Nullable where the framework may pass null.
 */
interface OnWebChromeClientListener {
    fun onCompletion(mp: MediaPlayer?)

    fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean

    fun onHideCustomView()

    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?)

    fun onCloseWindow(webView: WebView)

    fun onProgressChanged(webView: WebView, newProgress: Int)

    /**
     * As in WebChromeClient.onShowFileChooser, returning true commits the listener to invoking
     * filePathCallback, with null to cancel.
     */
    fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean
}
