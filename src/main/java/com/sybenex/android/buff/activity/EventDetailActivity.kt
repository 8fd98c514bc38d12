/*
 * Shows one event page in a WebView and hides parts of that page. onCreate attaches base chrome
 * and view clients that report to this activity, fills the app bar from the "title" extra, reads
 * the "idx" extra, then calls loadUrl. loadUrl opens the home URL plus "/events/" and the index.
 * Among the listener callbacks, only onLoadResource does anything: it injects a script into the
 * page.
 */
package com.sybenex.android.buff.activity

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.webkit.BFBaseWebChromeClient
import com.sybenex.android.buff.webkit.BFBaseWebView
import com.sybenex.android.buff.webkit.BFBaseWebViewClient
import com.sybenex.android.buff.webview.bridge.BFWebApiInterface

@Suppress("UNUSED_PARAMETER")
class EventDetailActivity : BFWebViewActivity() {

    /**
     * Inside eventWebView?.apply, this refers to the WebView, so the activity is reached through
     * self and cast to the two listener interfaces the base clients take.
     */
    private val self : EventDetailActivity = this

    private var eventWebView: BFBaseWebView? = null
    private var webApiInterface: BFWebApiInterface? = null
    private var idx : Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)

        eventWebView = findViewById(R.id.event_detail_webview)
        eventWebView?.apply {
            init(BFBaseWebView.BUFF_AGENT, true)
            webChromeClient = BFBaseWebChromeClient(context, self as OnWebChromeClientListener)
            webViewClient = BFBaseWebViewClient(context, self as OnWebViewClientListener)
        }

        val screenTitle = intent.getStringExtra("title")
        findViewById<View>(R.id.more_event_detail_appbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = screenTitle
        // The close button is hidden, and the back control calls finish(), so it leaves the screen
        // instead of stepping back through WebView history.
        findViewById<View>(R.id.more_event_detail_appbar).findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE
        findViewById<View>(R.id.more_event_detail_appbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener { finish() }

        // getIntExtra returns 0 when the extra is missing, so idx is never null after this line. A
        // missing index loads "/events/0", and idx 12 loads the home URL + "/events/12".
        idx = intent.getIntExtra("idx", 0)

        loadUrl()
    }
  
    private fun loadUrl() {
        if (idx != null) {
            eventWebView?.loadUrl(UserPreference.getHomeUrl(this) + "/events/" + idx)
        }
    }

    /**
     * These media and WebView callbacks do nothing, and onError returns false.
     */
    override fun onCompletion(mp: MediaPlayer?) {
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPageFinished(webView: WebView, url: String) {
    }

    override fun onCloseWindow(webView: WebView) {
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return false
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
    }

    override fun onHideCustomView() {
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
    }

    /**
     * The WebView calls this for each resource the page requests, so the script is injected again
     * each time. Each statement touches only the first element with class view-top, view-bottom or
     * expose. If one of those is absent, that run of the script stops at the failing statement.
     */
    override fun onLoadResource(webView: WebView, url: String) {
        webView.loadUrl("Javascript:(function() { " +
                "document.getElementsByClassName('view-top')[0].style.display='none';" +
                "document.getElementsByClassName('view-bottom')[0].style.display='none';" +
                "document.getElementsByClassName('expose')[0].style.paddingTop='0' " +
                "})()");
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
    }

    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
    }
}
