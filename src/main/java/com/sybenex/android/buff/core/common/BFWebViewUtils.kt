/*
 * Helpers that run a JavaScript string in a WebView and open URLs in an outside app through an
 * ACTION_VIEW intent, then finish the current activity; a null script is skipped, and a failed
 * launch is only logged.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import com.google.gson.JsonObject
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.webkit.BFBaseWebView

private const val TAG = "BFWebViewUtils"

object BFWebViewUtils {
    var goodsInfo: JsonObject? = null

    fun loadUrl(webView: WebView, url: String?) {
        // The string is run as JavaScript through evaluateJavascript, with no result callback.
        url?.let { webView.evaluateJavascript(it, null) }
    }

    fun loadUrl(webView: BFBaseWebView, url: String?) {
        url?.let {
            // Posting runs the evaluation on the view's UI thread, so callers may be on any
            // thread.
            webView.post {
                webView.evaluateJavascript(it, null)
            }
        }
    }


    fun externalLoadUrl(context: Context, url: String) {
        Log.d(TAG, "externalLoadUrl: ")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK lets a non-activity context start the intent.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            context.isActivity {
                it.finish()
            }
        } catch (e: Exception) {
            Log.e(TAG, "externalLoadUrl: failed to open url", e)
        }
    }

    fun externalLoadUrl(context: Context, url: String, isClose: Boolean) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            if (isClose) {
                context.isActivity {
                    it.finish()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "externalLoadUrl: failed to open url", e)
        }
    }


}
