/*
 * Shows one web page in a BuffWebView inside a screen built by MainUI, and serves as that view's
 * listener for page progress, load errors, link routing, full-screen video and file picking.
 * onCreate reads the target address from the launching intent and hands it to initialize.
 * initialize wires the views and two JavaScript bridges, then either starts an SSO token request
 * that wraps the address as return_url, or loads the address directly. Page state is shared
 * through progress and loadError: onProgressChanged records progress, the error callbacks set
 * loadError, and onPageFinished reveals the page only when progress reached 100 with no error.
 * Full-screen views and the file chooser each keep a pending callback, which is answered and
 * cleared when the view is hidden or the picker returns.
 */
package com.sybenex.android.buff.activity

import android.annotation.TargetApi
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
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.ui.MainUI
import com.sybenex.android.buff.api.LoginHelper
import com.sybenex.android.buff.api.ServerUrl
import com.sybenex.android.buff.bridge.BFWebApiInterface
import com.sybenex.android.buff.bridge.BuffAndroidBridge
import com.sybenex.android.buff.callback.LoginCallback
import com.sybenex.android.buff.listener.CustomViewListener
import com.sybenex.android.buff.listener.DialogClickListener
import com.sybenex.android.buff.listener.FullscreenListener
import com.sybenex.android.buff.listener.RefreshListener
import com.sybenex.android.buff.listener.VideoListener
import com.sybenex.android.buff.network.NetworkChecker
import com.sybenex.android.buff.util.ActivityStack
import com.sybenex.android.buff.util.ActivityTracker
import com.sybenex.android.buff.util.DialogUtil
import com.sybenex.android.buff.util.FileUtil
import com.sybenex.android.buff.util.QueryStringBuilder
import com.sybenex.android.buff.util.SchemeHandler
import com.sybenex.android.buff.util.WebScriptRunner
import com.sybenex.android.buff.view.SwipeRefreshLayout
import com.sybenex.android.buff.view.widget.ActionBarView
import com.sybenex.android.buff.view.widget.CloseTextView
import com.sybenex.android.buff.vo.NextAPIBaseVO
import com.sybenex.android.buff.vo.NextUserTokenVO
import com.sybenex.android.buff.webview.BuffWebView

import java.net.URISyntaxException

import org.jetbrains.anko.setContentView
import org.json.JSONObject

/**
 * Declared open, with open properties, so subclasses can replace initialize and the view fields.
 * canRefresh defaults to false, which keeps pull-to-refresh off after a page loads.
 */
open class InWebViewActivity : AppCompatActivity(), View.OnClickListener,
    VideoListener, FullscreenListener, CustomViewListener {

    open lateinit var mainUI: MainUI
    open lateinit var actionBarView: ActionBarView
    open lateinit var swipeRefreshLayout: SwipeRefreshLayout
    open lateinit var webView: BuffWebView
    open lateinit var closeTextView: CloseTextView
    open lateinit var webUrl: String
    open lateinit var webApiInterface: BFWebApiInterface

    /**
     * Set once in initialize from NetworkChecker; it decides whether the SSO path is tried.
     */
    private var isBuffAppAvailable = false
    private var pageLoaded = false
    /**
     * Set by showNetworkError and cleared by clearLoadError or the error dialog's confirm button;
     * while true, onPageFinished leaves the web view hidden.
     */
    private var loadError = false
    open val canRefresh: Boolean = false
    /**
     * Last progress reported by the web view, from 0 to 100. It is reset to 0 on errors so that a
     * stale 100 cannot reveal a failed page.
     */
    open var progress = 0
    private var isFirstLoad = true
    private var pendingUrl = ""

    /**
     * Single-Uri upload callback, used by the pre-Lollipop branch of onActivityResult;
     * filePathCallback is the array form used on Lollipop and later.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null
    private var fullscreenHolder: FrameLayout? = null
    /**
     * Requested orientation saved before a full-screen view is shown and restored when it is
     * hidden.
     */
    private var originalOrientation: Int = 0

    private var isLoading = false
    /**
     * Guards against stacking alert dialogs when several error callbacks fire for the same failed
     * load.
     */
    private var hasShownError = false
    /**
     * One MATCH_PARENT instance is reused both for the video inside the holder and for the holder
     * inside the decor view.
     */
    private val fullscreenLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    // 파일 선택창을 요청하는 코드
    private val FILECHOOSER_REQUESTCODE = 102

    private var lastStartTime: Long = -1L
    /**
     * Wall-clock millis of the most recent onStop; -1 means the activity has not stopped yet.
     */
    private var lastStopTime: Long = -1L

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide-in animation, paired with the slide-out animation played in onClick when the close
        // button is pressed.
        overridePendingTransition(R.anim.start_slide_right, R.anim.start_exit)

        // 웹뷰에 넘겨줄 URL
        val url = intent.getStringExtra("INTENT_URL")
        initialize(url)
    }

    override fun onStart() {
        super.onStart()
        ActivityTracker.activityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        ActivityTracker.activityStopped(this)
        lastStopTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Hides any progress indicator shown by onPageStarted so it does not outlive this screen,
        // then releases the web view before the superclass teardown.
        ActivityStack.getInstance().hideProgress(this)
        webView.destroy()
        super.onDestroy()
    }

    open fun initialize(url: String) {
        webUrl = url

        mainUI = MainUI()
        mainUI.setContentView(this)

        actionBarView = mainUI.actionBarView

        closeTextView = mainUI.closeTextView
        closeTextView.setOnClickListener(this)

        swipeRefreshLayout = mainUI.swipeRefreshLayout
        // Clearing loadError and progress first lets the next onPageFinished reveal the reloaded
        // page.
        swipeRefreshLayout.setOnRefreshListener {
            clearLoadError()
            reloadPage()
        }
        // Stays off until onPageFinished enables it, which happens only for subclasses that set
        // canRefresh.
        swipeRefreshLayout.setEnabled(false)

        webView = mainUI.webView

        webApiInterface = BFWebApiInterface(webView)
        // Both bridges are exposed to page JavaScript under the names given here.
        webView.addJavascriptInterface(webApiInterface, "BFWebApiInterface")

        webView.addJavascriptInterface(BuffAndroidBridge(this@InWebViewActivity, webView, null), "BuffAndroidBridge")

        isBuffAppAvailable = NetworkChecker.isAvailable(this@InWebViewActivity)

        // Check if buffAppAvailable and then startSsoLogin
        if(isBuffAppAvailable) {
            // SSO runs only when the network is available and the address contains the given host
            // text, compared case-insensitively. The early return is needed because startSsoLogin
            // itself loads a page on both success and failure.
            if (url.toLowerCase().contains("plaync.com")) {
                startSsoLogin()
                return
            }
        }
        reloadPage()
    }

    /**
     * If a full-screen view is already up, the new callback is told at once that its view is
     * hidden. Otherwise the view is wrapped in a black FullscreenHolder laid over the decor view,
     * the web view is hidden, and the callback is kept for hideCustomView.
     */
    private fun showCustomView(view: View, requestedOrientation: Int, callBack: WebChromeClient.CustomViewCallback?) {
        if (customView != null) {
            callBack?.onCustomViewHidden()
            return
        }

        originalOrientation = getRequestedOrientation()

        fullscreenHolder = FullscreenHolder(this)
        (fullscreenHolder as FullscreenHolder).addView(view, fullscreenLayoutParams)
        val decor = getWindow().decorView as FrameLayout
        decor.addView(fullscreenHolder, fullscreenLayoutParams)

        customView = view
        setFullscreenFlags(true)
        webView.visibility = View.INVISIBLE

        customViewCallback = callBack
        setRequestedOrientation(requestedOrientation)
    }

    /**
     * Reverses showCustomView in the opposite order: clear the window flags, detach the holder,
     * drop the references, notify the stored callback, then show the web view again and restore
     * the saved orientation. Exceptions in that last step are only printed.
     */
    private fun hideCustomView() {
        if (customView == null) {
            return
        }
        setFullscreenFlags(false)

        val decor = getWindow().decorView as FrameLayout
        decor.removeView(fullscreenHolder)

        fullscreenHolder = null
        customView = null
        try {
            customViewCallback!!.onCustomViewHidden()

            webView.visibility = View.VISIBLE
            setRequestedOrientation(originalOrientation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isCustomViewShowing(): Boolean {
        return customView != null
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setErrorShown(errorShown: Boolean) {
        this.hasShownError = errorShown
    }

    fun loadPage(url: String) {
        loadUrl2(url)
    }

    fun loadUrl2(openUrl: String) {
        // Does nothing if initialize has not yet set webView.
        if (this::webView.isInitialized) {
            webView.loadUrl(openUrl)
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private fun setFullscreenFlags(isFullscreen: Boolean) {

        // Flags are added with OR and removed with AND of the inverse, so any other window flags
        // are left unchanged.
        if (isFullscreen) {
            val decorView: View
            val attrs = window.attributes

            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            window.attributes = attrs
            decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        } else {
            val attrs = window.attributes

            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            attrs.flags =
                attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            window.attributes = attrs
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Consumes every touch by returning true, so taps on the full-screen video never reach the
     * views beneath it in the decor view.
     */
    class FullscreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(Color.BLACK)
        }

        override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Asks for openable images of any type through a system chooser; the result arrives in
     * onActivityResult under FILECHOOSER_REQUESTCODE.
     */
    private fun openFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")

        startActivityForResult(chooserIntent, FILECHOOSER_REQUESTCODE)
    }

    private fun showAlert(context: Context, message: String) {
        // Non-Activity contexts fall back to this. Callers in onActivityResult pass
        // applicationContext, so the dialog is always attached to this activity, and it is skipped
        // if the activity is finishing.
        val activity = context as? Activity ?: this
        if (activity.isFinishing) {
            return
        }

        DialogUtil.createAlertDialog(activity, "알림", message, "확인",
            object : DialogClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            }).show()
    }

    fun clearLoadError() {
        loadError = false
        progress = 0
    }

    override fun onVideoCompletion(mp: MediaPlayer?) {
        hideCustomView()
    }

    override fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        hideCustomView()
        return true
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callBack: WebChromeClient.CustomViewCallback?) {
        if (isCustomViewShowing()) {
            callBack?.onCustomViewHidden()
            return
        }
        if (view != null) {
            showCustomView(view, requestedOrientation, callBack)
        }
    }

    /**
     * Same as onShowCustomView, but it keeps the current requested orientation, so the screen does
     * not rotate.
     */
    override fun onShowCustomViewDefault(view: View?, callBack: WebChromeClient.CustomViewCallback?) {
        if (isCustomViewShowing()) {
            callBack?.onCustomViewHidden()
            return
        }
        if (view != null) {
            showCustomView(view, this.requestedOrientation, callBack)
        }
    }

    override fun onHideCustomView() {
        hideCustomView()
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Any earlier callback still waiting is answered with null before being replaced, so the
        // web view is never left with an unanswered chooser. Returning true tells the web view
        // that the result will come through the callback.
        if (this.filePathCallback != null) {
            this.filePathCallback!!.onReceiveValue(null)
        }
        this.filePathCallback = filePathCallback

        openFileChooser()
        return true
    }

    private fun getFileUri(intent: Intent?): Uri?{
        // Lollipop and later use the returned data string as is. KitKat resolves a path through
        // FileUtil.getPath, and older versions use getLegacyPath; both add a "file:/" prefix. A
        // null intent yields null.
        intent?.let {
            return Uri.parse(
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    intent.dataString
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    "file:/" + FileUtil.getPath(this, intent.data)!!
                }else {
                    "file:/" + FileUtil.getLegacyPath(this, intent.data)
                }
            )
        }
        return null
    }

    /**
     * Hides the progress indicator and the web view, and marks the load as failed so
     * onPageFinished will not show it. Only one dialog is shown per failure. On confirm, the
     * bridge and loading state are reset and the page is retried: through a web view refresh that
     * then runs SSO if the network is up, otherwise through a plain reload.
     */
    fun showNetworkError(errorCode: String) {
        ActivityStack.getInstance().hideProgress(this)

        loadError = true
        progress = 0
        webView.visibility = View.INVISIBLE

        if (!hasShownError) {
            val activity = this
            DialogUtil.showAlertDialog(this@InWebViewActivity, "알림", "연결된 네트워크 상태가 불안정하여 네트워크 연결을 재시도합니다. [$errorCode]", "확인",
                object : DialogClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()

                        loadError = false
                        webApiInterface.reset()
                        setLoading(false)

                        if (NetworkChecker.isAvailable(activity)){
                            webView.refresh(object:RefreshListener{
                                override fun onRefresh() {
                                    startSsoLogin()
                                }
                            })
                        } else {
                            reloadPage()
                        }

                        setErrorShown(false)
                    }
                })
            // Set after the dialog is shown and cleared only by its confirm button, so later
            // errors from the same failure add no dialogs.
            setErrorShown(true)
        }
    }

    fun reloadPage() {
        loadUrl2(webUrl)
    }

    /**
     * Asks LoginHelper for a user token. On failure it falls back to loading the plain address. On
     * success it loads the SSO login page with app_id, authn_token and return_url in that order,
     * kept by the LinkedHashMap. The builder's output is appended directly after login/sso with
     * nothing in between.
     */
    fun startSsoLogin() {
        val activity = this
        LoginHelper.requestUserToken(this@InWebViewActivity, true, object : LoginCallback() {
            override fun onFailure(response: NextAPIBaseVO, e: Throwable?, error: JSONObject?) {
                super.onFailure(response, e, error)
                reloadPage()
            }

            override fun onSuccess(result: NextUserTokenVO) {
                super.onSuccess(result)
                val params = LinkedHashMap<String, String>().apply {
                    put("app_id", result.bufftoonAppId)
                    put("authn_token", result.authenToken)
                    put("return_url", this@InWebViewActivity.webUrl)
                }
                val queryString = QueryStringBuilder.build(params)
                val newUrl = "${ServerUrl.getBaseUrl(activity)}login/sso$queryString"

                this@InWebViewActivity.loadPage(newUrl)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // With RESULT_OK and data, the resolved Uri goes to filePathCallback on Lollipop and
        // later, or to uploadMessage before that; a missing callback or an unresolved file shows
        // an alert. A cancel or empty result answers both callbacks with null and also alerts.
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val fileLocation = getFileUri(intent)

                if (fileLocation != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (filePathCallback != null) {
                            filePathCallback!!.onReceiveValue(arrayOf(fileLocation))
                        } else {
                            showAlert(applicationContext, "파일 업로드에 실패하였습니다. 다시 시도해 주세요.")
                        }
                    } else {
                        if (uploadMessage != null) {
                            uploadMessage!!.onReceiveValue(fileLocation)
                        } else {
                            showAlert(applicationContext, "파일 업로드에 실패하였습니다. 다시 시도해 주세요.")
                        }
                    }
                } else {
                    showAlert(applicationContext, "선택하신 파일을 찾을 수 없습니다. 다른 파일을 선택해 주세요.")
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback!!.onReceiveValue(null)
                }
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                }
                showAlert(applicationContext, "선택하신 파일을 찾을 수 없습니다. 다른 파일을 선택해 주세요.")
            }

            // Both callbacks are cleared after every result, so the next onShowFileChooser does
            // not answer a callback that was already used.
            uploadMessage = null
            filePathCallback = null
        }
    }

    override fun onClick(view: View) {
        // Finishes with the reverse of the opening slide animation.
        if (view == closeTextView) {
            finish()
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit_slide_right)
        }
    }

    /**
     * Both the request-based and the string-based override hooks go through handleUrl; true means
     * the web view will not load the address itself.
     */
    override fun shouldOverrideRequest(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url.toString())
    }

    override fun onPageReady(view: WebView) {
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Shown on every page start. It is hidden once progress reaches 70, on app-scheme links,
        // on errors and on destroy.
        ActivityStack.getInstance().showProgress(this)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The refresh spinner stops on every finish. The page is revealed only if no error
        // occurred and progress reached 100; after an error, progress is 0, so the view stays
        // hidden.
        swipeRefreshLayout.isRefreshing = false
        if (!loadError && progress == 100) {
            view.visibility = View.VISIBLE
            if (canRefresh) {
                swipeRefreshLayout.isEnabled = canRefresh
            }

            pageLoaded = true
            // Replaces the page's window.close so that a close request navigates to the app
            // scheme, which handleUrl passes to SchemeHandler.
            WebScriptRunner.execute(view, "javascript:window.close = function () { location.href = 'ncbuffapp://appMethod?name=closeActivity';}")
        }
    }

    /**
     * All three error callbacks feed into showNetworkError. An HTTP 404 response, for example,
     * shows as [404] in the dialog text.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        showNetworkError(description)
    }

    override fun onReceivedRequestError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        showNetworkError(error.description.toString())
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        showNetworkError(errorResponse.statusCode.toString())
    }

    override fun onLoadResource(view: WebView, url: String) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
        return handleUrl(view, urlString)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        this@InWebViewActivity.progress = newProgress
        // The indicator is hidden before the load completes, once progress reaches 70.
        if(newProgress >= 70) {
            ActivityStack.getInstance().hideProgress(this@InWebViewActivity)
        }
    }

    /**
     * URL 처리 메소드
     */
    private fun handleUrl(view: WebView, urlString: String): Boolean {
        // http, https and javascript addresses return false, so the web view loads them. The app
        // scheme is handed to SchemeHandler and returns true. For the other ncmop scheme, the host
        // "close" finishes the activity, and any other host is swallowed.
        if (urlString.startsWith("http://") ||
            urlString.startsWith("https://") ||
            urlString.startsWith("javascript:") ||
            urlString.startsWith("ncbuffapp://")) {
            if(urlString.startsWith("ncbuffapp://")) {
                Uri.parse(urlString)?.run {
                    ActivityStack.getInstance().hideProgress(this@InWebViewActivity)
                    SchemeHandler.handle(this@InWebViewActivity, this, webView)
                    return true
                }
            }

            return false
        } else if(urlString.startsWith("ncmop://")){
            val uri = Uri.parse(urlString)
            val scheme = uri.scheme
            val host = uri.host
            if (host != null && host == "close") {
                finish()
            }
            return true
        }

        // Any other scheme is parsed as an intent URI, and only its data string is opened with
        // ACTION_VIEW. If no app can handle it, nothing happens, but the method still returns
        // true; on a syntax error it logs and returns false, so the web view tries the address
        // itself.
        try {
            val intent: Intent
            intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME)

            try {
                val uri = Uri.parse(intent.dataString)
                val action = Intent(Intent.ACTION_VIEW, uri)
                startActivity(action)
            } catch (e: ActivityNotFoundException) {
            }
            return true

        } catch (e: URISyntaxException) {
            Log.e("inWeb", "URI syntax error : $urlString:${e.message}")
        }

        return false
    }
}
