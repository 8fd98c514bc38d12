/*
 * Holds one process-wide goods-info JSON object and sends strings to a WebView. It also opens URLs
 * in an external viewer. setGoodsInfo and getGoodsInfo share mJsonObject: the last write wins, and
 * the value stays until it is overwritten.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebView

import com.google.gson.JsonObject
import com.sybenex.android.buff.webkit.BFBaseWebView

object BFWebViewUtils {
    private var mJsonObject: JsonObject? = null

    fun setGoodsInfo(jsonObject: JsonObject?) {
        mJsonObject = jsonObject
    }

    fun getGoodsInfo(): JsonObject? {
        return mJsonObject
    }

    fun loadUrl(webView: WebView, url: String?) {
        if (url != null) {
            // On API 19 and up the string runs as JavaScript in the current page, and the result
            // is ignored. On older versions it goes through loadUrl instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(url, null)
            } else {
                webView.loadUrl(url)
            }
        }
    }

    fun loadUrl(webView: BFBaseWebView, url: String?) {
        if (url != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Posting queues the call on the view's message queue. It then runs on the UI
                // thread after pending work, even when called from another thread.
                webView.post {
                    webView.evaluateJavascript(url, null)
                }
            } else {
                webView.post {
                    webView.loadUrl(url)
                }
            }
        }
    }

    fun externalLoadUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets a non-Activity context start the viewer. An Activity context is then
            // finished. Failures are logged.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            if (context is Activity) {
                context.finish()
            }
        } catch (ex: Exception) {
            Log.e("BFWebViewUtils", "externalLoadUrl: failed to open url", ex)
        }
    }

    /**
     * Unlike the two-argument overload, this sets no NEW_TASK flag, and closing the caller is
     * opt-in through isClose.
     */
    fun externalLoadUrl(context: Context, url: String, isClose: Boolean) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
            // With isClose set, a non-Activity context throws ClassCastException after the viewer
            // has started. The catch logs it.
            if (isClose) {
                (context as Activity).finish()
            }
        } catch (ex: Exception) {
            Log.e("BFWebViewUtils", "externalLoadUrl: failed to open url", ex)
        }
    }
}
