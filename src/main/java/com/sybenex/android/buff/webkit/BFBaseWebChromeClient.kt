/*
 * Adapts WebView chrome callbacks for the app. Media, custom-view, window-close, progress and
 * file-chooser events go to an optional OnWebChromeClientListener, and JavaScript alerts, confirms
 * and geolocation prompts are answered through BFAlertDialogUtils dialogs. Popups a page opens get
 * a separate WebView whose navigations are not loaded but handed to BFSchemeUtils or the coin
 * charge page. With a null listener, the forwarded callbacks do nothing and the boolean ones
 * return false, leaving the outcome to the platform.
 */
package com.sybenex.android.buff.webkit

import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.event.OnWebChromeClientListener

/**
 * BufferflyX WebChromeClient 를 구현해야 할 경우 상속받아서 수정할 부분만 override 해서 사용.
 *
 * The class to use when implementing BufferflyX WebChromeClient.
 */
open class BFBaseWebChromeClient(
    private val context: Context,
    private val onWebChromeClientListener: OnWebChromeClientListener?
) : WebChromeClient(), OnCompletionListener, OnErrorListener {

    override fun onCompletion(mp: MediaPlayer?) {
        onWebChromeClientListener?.onCompletion(mp)
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, which makes it call
     * onCompletion afterwards; this is the result whenever no listener is set.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return onWebChromeClientListener?.onError(mp, what, extra) ?: false
    }

    override fun onHideCustomView() {
        onWebChromeClientListener?.onHideCustomView()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        onWebChromeClientListener?.onShowCustomView(view, callback)
    }

    @Deprecated("Deprecated in Java")
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        onWebChromeClientListener?.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        consoleMessage.message()
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Returning true after filling the transport and sending the message tells WebView that a new
     * window was supplied for the page's window.open or target link.
     */
    override fun onCreateWindow(
        webView: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow")
        // The hit test is read from the opener now because it describes what the user tapped in
        // the parent page. A null webView or resultMsg throws NullPointerException here.
        val hitTestResult = webView!!.hitTestResult
        // The popup is not attached to any layout here; it exists only to receive the popup's
        // navigation.
        val newWebView = WebView(context)
        (resultMsg!!.obj as WebView.WebViewTransport).webView = newWebView
        // Decisions below use the request's URL, since the popup's own URL is never set.
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow.shouldOverrideUrlLoading")
                if (view != null) {
                    val url = request?.url?.toString()
                    // With no request URL, the link extra from the opener's hit test is used
                    // instead, for example the href of a tapped anchor.
                    if(url == null){
                        Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow.shouldOverrideUrlLoading null url")
                        hitTestResult.extra?.let { BFSchemeUtils.handleScheme(context, it) }
                    }else if (url.endsWith(UserPreference.getCheckHomeUrl(context) + UserPreference.getChargeUrl(context))) {
                        // 충전 페이지 URL 이면 로그인 상태에서만 코인 충전 페이지를 연다
                        Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow.shouldOverrideUrlLoading.getChargeUrl")
                        // Without a valid login session the charge URL is dropped: nothing opens,
                        // and the popup is still destroyed below.
                        if(AccountPreference.hasValidLoginSession(context))
                        {
                            Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow.shouldOverrideUrlLoading.getChargeUrl.hasValidLoginSession")
                            BFSchemeUtils.openCoinChargePage(context)
                        }
                    } else {
                        Log.d("bf_test", "BFBaseWebChromeClient.onCreateWindow.shouldOverrideUrlLoading : url = ${url} ")
                        BFSchemeUtils.handleScheme(context, url)
                    }
                    // Destruction is posted rather than done inline because the view is still
                    // inside its own callback; it runs after whichever branch above handled the
                    // URL.
                    view.post { view.destroy() }
                }
                // Returning true cancels the load in the popup for every URL, so the popup never
                // shows page content itself.
                return true
            }
        }
        // Sending the message hands newWebView back to the opening page; it must come after the
        // transport's webView is set.
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        BFAlertDialogUtils.show(context,
            "",
            "$origin 에서 위치 정보를 사용하려고 합니다. 허용하시겠습니까?",
            "확인",
            "취소",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // The third argument, false, means the choice is not retained, so the same
                    // origin is asked again on its next request.
                    callback.invoke(origin, true, false)
                    return true
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    callback.invoke(origin, false, false)
                    return true
                }
            })
    }

    override fun onJsAlert(
        webView: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        BFAlertDialogUtils.show(context,
            "",
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    result.confirm()
                    return true
                }
            })
        // Returning true means this client takes over the alert; the page's script stays blocked
        // until result.confirm() runs on the OK click.
        return true
    }

    override fun onJsConfirm(
        we: WebView,
        url: String,
        me: String,
        result: JsResult
    ): Boolean {
        Log.d("bf_test", "BFBaseWebChromeClient.onJsConfirm")
        BFAlertDialogUtils.show(context,
            "",
            me,
            "확인",
            "취소",
            object : BFAlertDialogUtils.OnBFDialogListener {
                // confirm() makes the page's window.confirm return true, and cancel() below makes
                // it return false.
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    result.confirm()
                    return true
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    result.cancel()
                    return true
                }
            })
        return true
    }

    override fun onCloseWindow(webView: WebView) {
        onWebChromeClientListener?.onCloseWindow(webView)
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        onWebChromeClientListener?.onProgressChanged(webView, newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // With no listener, returning false tells WebView that no chooser was shown; otherwise the
        // listener decides the result and must answer filePathCallback.
        return onWebChromeClientListener?.onShowFileChooser(
            webView,
            filePathCallback,
            fileChooserParams
        ) ?: false
    }
}
