/*
 * Routes deep-link URIs to one of two registered listeners and records each call through the API
 * log manager. onReceive picks the target by viewType, and sendUriEvent reads the URI host as an
 * action name. The two listener fields are shared state, set from outside before events arrive; a
 * null listener makes the matching event a no-op.
 */
package com.sybenex.android.mop.internal

import android.net.Uri
import android.text.TextUtils
import com.sybenex.android.mop.ApiLogManager
import com.sybenex.android.mop.MetaData
import com.sybenex.android.mop.OnCampaignEventListener
import com.sybenex.android.mop.OnWebViewEventListener
import com.sybenex.android.mop.utils.LogUtils

object EventReceiverHandler {
    private const val TAG = "EventReceiverHandler"

    var webViewEventListener: OnWebViewEventListener? = null
        @JvmStatic set

    var campaignEventListener: OnCampaignEventListener? = null
        @JvmStatic set

    // viewType 0: web view, 1: campaign
    @JvmStatic
    fun onReceive(viewType: Int, uri: Uri?) {
        // Only 0 and 1 are dispatched; any other viewType is skipped here but still logged below.
        if (viewType == 0 || viewType == 1) {
            sendUriEvent(viewType, uri)
        }
        val metaData = MetaData.get().setApiInfo(TAG, "onReceive")
        if (ApiLogManager.get().isActive(metaData)) {
            // A null uri is logged as the text "null".
            ApiLogManager.get().event(metaData, arrayOf("viewType", "uri"), viewType, uri?.toString() ?: "null")
        }
    }

    private fun sendUriEvent(viewType: Int, uri: Uri?) {
        LogUtils.d(TAG, "viewType : $viewType : ${(webViewEventListener == null)}")
        when (uri?.host) {
            "custom_value" -> {
                // Blank values count as absent: "?values=%20" trims to "", so the listener
                // receives null.
                var values: String? = uri?.getQueryParameter("values")
                if (TextUtils.isEmpty(values?.trim())) {
                    values = null
                }
                when (viewType) {
                    0 -> {
                        webViewEventListener?.onCustomValueEvent(values)
                    }
                    1 -> {
                        campaignEventListener?.onCustomValueEvent(values)
                    }
                    else -> {}
                }
            }
            else -> {
                LogUtils.w(TAG, "no register action name.")
            }
        } ?: LogUtils.w(TAG, "cannot get action name.")
    }
}
