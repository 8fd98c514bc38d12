package com.sybenex.android.buff.feature.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLogUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.webkit.BFBaseWebView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BFWebViewActivity : BFBaseWebViewActivity(), OnWebViewClientListener, OnWebChromeClientListener, OnSchemeEventListener, OnWebViewUrlHandleListener,
    OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private var mCustomView: View? = null
    private var mFullscreenContainer: FrameLayout? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    private var mOriginalOrientation = 0
    private var buffwebviewPositionY = 0
    private var timer: Long = 0
    private var title: String? = null
    lateinit var webview: BFBaseWebView
    var originalUrl: String = ""
    private var screenName: String? = null

    class FullscreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_1000))
        }

        /**
         * Every touch is consumed here, so taps on the fullscreen overlay never reach the WebView
         * still sitting underneath it in the decor view.
         */
        override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            return true
        }
    }


    /**
     * isCurrentResultPage
     *
     * check to Current Result Page
     *
     */
    fun isCurrentResultPage(): Boolean {
        val currentUrl = webview.url ?: ""
        // Regex.matches needs the whole URL to match, so "<home>/charge/success?id=1" or a
        // trailing slash does not count as a result page.
        val successRegex = Regex("${UserPreference.getHomeUrl(this)}/charge/success")
        return (successRegex.matches(currentUrl) || Regex("${UserPreference.getHomeUrl(this)}/charge/coinCharge/fail").matches(currentUrl))
    }

    /**
     * Result pages notify and return the status code. The coin charging title asks before
     * cancelling, any other title exits at once, and no title notifies the user status and returns
     * the code.
     */
    override fun onBackPressed() {

        if (!isCurrentResultPage()) {
            val title = this.title
            if (title != null) {
                when (title) {
                    getString(R.string.coin_charging_title) -> {
                        BFAlertDialogUtils.show(
                            this,
                            "",
                            message = getString(R.string.txt_payment_really_cancel),
                            okBtnTitle = getString(R.string.txt_confirm),
                            cancelBtnTitle = getString(R.string.txt_cancel),
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    lifecycleScope.launch {
                                        confirmCancelPayment()
                                    }
                                    // finish() runs right after the launch without waiting for the
                                    // cancel call, which is tied to lifecycleScope.
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                    }
                    else -> {
                        lifecycleScope.launch {
                            exitWebPage()
                        }
                        finish()
                    }
                }
            } else {
                lifecycleScope.launch {
                    notifyBuffUserStatus()
                }

                // Defaults to 0 when the caller passed no code; the value is handed back unchanged
                // as the activity result.
                val buffUserStatusCode = getIntent().getIntExtra("buffUserStatusCode", 0)

                val intent = Intent()
                intent.putExtra("buffUserStatusCode", buffUserStatusCode)
                setResult(Activity.RESULT_OK, intent)

                finish()
            }
        } else {
            lifecycleScope.launch {
                notifyResultPage()
            }

            val buffUserStatusCode = getIntent().getIntExtra("buffUserStatusCode", 0)

            val intent = Intent()
            intent.putExtra("buffUserStatusCode", buffUserStatusCode)
            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }

    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Log.d("BFWebViewActivity", "onReceivedError: ")
        getBaseViewModel().postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError", errorCode.toString()))
        showWebViewHttpErrorPopup(webView, errorCode, failingUrl)
    }

    override fun onReceivedError(
        webView: WebView,
        webResourceRequest: WebResourceRequest,
        webResourceError: WebResourceError
    ) {
        Log.d("BFWebViewActivity", "onReceivedError: ")
        getBaseViewModel().postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError M", webResourceError.errorCode.toString()))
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

        // Only failures whose URL contains the loaded page's URL show the popup, so errors on
        // unrelated resources such as images or scripts are ignored.
        if (webResourceRequest.url.toString().contains(originalUrl)) {
            getBaseViewModel().postLogApp(BFLogUtils.makeLogMessage(this, screenName, "WebView", "onReceivedError M", webResourceResponse.statusCode.toString()))
            showWebViewHttpErrorPopup(
                webView,
                webResourceResponse.statusCode,
                webResourceRequest.url.toString()
            )
        }
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // Only one custom view can show at a time; the new request is released at once so the page
        // is not left waiting for it.
        if (isCustomViewShowing()) {
            callback?.onCustomViewHidden()
            return
        }

        // This overload has no orientation, so it passes the current requestedOrientation and the
        // screen keeps its orientation.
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

    private fun showCustomView(view: View, currentOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        // if a view already exists then immediately terminate the new one
        if (null != mCustomView) {
            callback?.onCustomViewHidden()
            return
        }
        // The scroll offset is saved so hideCustomView can scroll back to it.
        buffwebviewPositionY = webview.scrollY
        mOriginalOrientation = requestedOrientation
        mFullscreenContainer = FullscreenHolder(this)
        mFullscreenContainer!!.addView(view, COVER_SCREEN_PARAMS)
        val decor = window.decorView as FrameLayout
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS)
        // A non-null mCustomView is the flag isCustomViewShowing checks.
        mCustomView = view
        setFullscreen(true)
        mCustomViewCallback = callback
        requestedOrientation = (currentOrientation)
    }

    private fun hideCustomView() {
        if (null == mCustomView) {
            return
        }
        setFullscreen(false)
        try {
            // With a saved offset, both the scroll back and the overlay removal wait 500 ms. For
            // example, with scrollY 1200 the overlay stays for 500 ms, then the page jumps to y
            // 1200 and the overlay goes.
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

    private fun removeCustomFullScreenView() {
        // Cleared so the next fullscreen session records its own offset.
        buffwebviewPositionY = 0
        requestedOrientation = mOriginalOrientation
        val decorView = window.decorView as FrameLayout
        decorView.removeView(mFullscreenContainer)
        mFullscreenContainer = null
        mCustomView = null
        // The WebView is told the view is gone only after all local state is reset.
        mCustomViewCallback!!.onCustomViewHidden()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Both overloads route to handleUrl, so old and new WebView callbacks behave the same.
        Log.d("dev_test", "BFWebViewActivity.shouldOverrideUrlLoading")
        return handleUrl(
                view,
                url
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        Log.d("dev_test", "BFWebViewActivity.shouldOverrideUrlLoading M")
        return handleUrl(
                view,
                request.url.toString()
        )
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

        // A null linkType counts as 0; any value other than 0 or 1 does nothing.
        when (eventInfo.linkType ?: 0) {
            0 -> {
                getLoadingDialog()?.show()
                CoroutineScope(Dispatchers.Main).launch {
                    // The loading dialog stays up for timer milliseconds, which starts at 0,
                    // before the event is applied and the page loads.
                    delay(timer)
                    BuffInfo.getInstance().setLifecycleState(BuffInfo.LifecycleState.FOREGROUND)
                    getLoadingDialog()?.dismiss()
                    onEventInfo(eventInfo)
                    startWebViewLoad()
                }
            }
            1 -> {
                // With linkType 1 the link goes to the scheme handler and this screen closes
                // instead of loading the page.
                BFSchemeUtils.handleScheme(this, eventInfo.linkUrl.toString())
                finish()
            }
        }
    }
}
