/*
 * A WebView subclass that sets up browser settings, the user agent and cookie acceptance, reports
 * scroll milestones and intercepts the back key. Construction with a type string runs init, which
 * applies the settings once. onScrollChanged shares scrollOffset and scrollDistance to decide when
 * to call the registered scroll listener. dispatchKeyEvent passes keys on only while isBacKeyAllow
 * is true, and sends back presses to the keyboard listener. destroy detaches the view from its
 * parent before the WebView is torn down.
 */
package com.sybenex.android.buff.webkit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.listener.OnKeyboardListener
import com.sybenex.android.buff.core.ui.listener.OnWebviewCacheListener

open class BFBaseWebView: WebView {
    private var cookieManager: CookieManager? = null
    /**
     * Used twice: as the margin (in pixels) for counting the page as scrolled to the bottom, and
     * as the distance that must build up before onScrolled fires.
     */
    private var scrollOffset = 200
    /**
     * Running total of vertical movement since the last listener event; reset to 0 at the top, at
     * the bottom and after each onScrolled.
     */
    private var scrollDistance = 0
    private var onWebViewScrollListener: OnWebViewScrollListener? = null

    /**
     * When false, dispatchKeyEvent returns false for every key without calling super.
     */
    var isBacKeyAllow = false

    private var onKeyboardListener: OnKeyboardListener? = null

    companion object{
        const val NORMAL_AGENT = "NORMAL"
        const val NOOB_AGENT = "noob"
        const val BUFF_AGENT = "buff"
        const val NCMOP_AGENT = "ncmop"
        const val BUFF_AGENT_BILLING = "buffbilling"
    }

    /**
     * The inflation constructor does not call init, so these settings are applied only if the
     * caller calls init itself.
     */
    constructor(context: Context, attr : AttributeSet) : super(context, attr)
    constructor(context: Context, type: String) : super(context){
        init(type, true)
    }
    constructor(context: Context, type: String, cookie: Boolean) : super(context){
        init(type, cookie)
    }

    fun init(type: String, cookie: Boolean) {
        initWebSetting(type, cookie)
    }

    private fun initWebSetting(type: String, cookie: Boolean) {
        //agent setting
        val setting = settings
        val userAgent = setting.userAgentString
        // Only "buff" and "buffbilling" change the user agent. The other agent constants, and any
        // unknown string, keep the default. Both branches append the same parts but in a different
        // order.
        when (type) {
            BUFF_AGENT -> {
                setting.userAgentString = userAgent + " " + BFUtils.getNcSdkUserAgent() + " " + BFUtils.getCustomUserAgent(context)
            }
            BUFF_AGENT_BILLING -> {
                setting.userAgentString = BFUtils.getCustomUserAgent(context) + " " + userAgent + " " + BFUtils.getNcSdkUserAgent()
            }
        }
        setting.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            builtInZoomControls = false
            setUseWideViewPort(true)
            loadWithOverviewMode = true
            databaseEnabled = true
            domStorageEnabled = true
            textZoom = 100
            allowFileAccess = true
            allowContentAccess = true
            pluginState = WebSettings.PluginState.ON
            setSupportMultipleWindows(true)

        }
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // The CookieManager is process-wide, so the cookie flag set here applies to every WebView,
        // not just this one.
        cookieManager = CookieManager.getInstance()
        cookieManager?.run {
            setAcceptCookie(cookie)
            setAcceptThirdPartyCookies(this@BFBaseWebView, cookie)
        }

        // This is a static WebView setting and affects all WebViews in the process.
        setWebContentsDebuggingEnabled(false)
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        setting.mediaPlaybackRequiresUserGesture = false
    }

    override fun destroy() {
        // Detaching from the parent first keeps the layout from holding a destroyed view.
        // super.destroy runs last, after the child views are removed.
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(this)
        }

        try {
            removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.destroy()
    }

    fun clearCookie(onWeViewCacheListener: OnWebviewCacheListener?) : Unit{
        val webCookieManager = CookieManager.getInstance()
        // Cookies are switched on here whatever cookie flag init received.
        webCookieManager.apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@BFBaseWebView, true)

            // The nested callbacks fix the order: session cookies are cleared, then all cookies,
            // then flush writes the store, and only then is the listener told.
            removeSessionCookies{
                removeAllCookies{
                    flush()
                    onWeViewCacheListener?.OnClearCacheComplete()
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if(onWebViewScrollListener != null){
            if (t == 0){
                onWebViewScrollListener!!.onTopReached(this)
                scrollDistance = 0
            }

            // Example: range 3000, extent 1000, offset 1850 gives 1850+1000+200 = 3050 ≥ 3000, so
            // onBottomReached fires. A page shorter than extent+200 fires both top and bottom at t
            // = 0.
            if (computeVerticalScrollRange() <= computeVerticalScrollOffset() + computeVerticalScrollExtent() + scrollOffset){
                onWebViewScrollListener!!.onBottomReached(this)
                scrollDistance = 0
            } else {
                // Example: moves of 120 then 90 give 210 > 200, so onScrolled fires once and the
                // total resets.
                scrollDistance += Math.abs(t - oldt)
                if (t != 0 && scrollDistance > scrollOffset){
                    onWebViewScrollListener!!.onScrolled(this)
                    scrollDistance = 0
                }
            }

            // Sent on every scroll change, after any top, bottom or scrolled event.
            onWebViewScrollListener!!.onScrollValue(computeVerticalScrollOffset())
        }

        super.onScrollChanged(l, t, oldl, oldt)
    }

    public fun getSeekBarHeight() : Int{
        // The largest vertical scroll offset, that is the content height minus the visible height.
        return computeVerticalScrollRange() - computeVerticalScrollExtent()
    }

    fun setOnWebViewScrollListener(webViewScrollListener: OnWebViewScrollListener) {
        this.onWebViewScrollListener = webViewScrollListener
    }

    interface OnWebViewScrollListener{
        fun onTopReached(v: View)
        fun onBottomReached(v: View)
        fun onScrolled(v: View)
        fun onScrollValue(value: Int)
    }
    fun setOnBackPressListener(listener: OnKeyboardListener){
        onKeyboardListener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A back-key down is consumed (returns true) even when no listener is set. Back-key up and
        // other keys go to the normal WebView handling.
        if( isBacKeyAllow ) {
            if( event.action == KeyEvent.ACTION_DOWN ) {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {

                    if(onKeyboardListener != null){
                        onKeyboardListener!!.OnBackKeyPress()
                    }
                    return true
                }
            }
            return super.dispatchKeyEvent(event)

        }
        else{
            return false
        }

    }
}
