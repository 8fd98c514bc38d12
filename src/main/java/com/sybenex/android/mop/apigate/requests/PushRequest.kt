/*
 * Builds session-authenticated requests that read, subscribe and unsubscribe a device's push
 * topics on the mobile_push API. All three methods share the parameter set from
 * makeDeviceTopicsRequestParams: the app id, a fixed provider code and the device token. The GET
 * sends these as a query string, while POST and DELETE send them as a JSON body with the topic
 * placed in the path. None of these requests sets a host, unlike the configuration requests.
 */
package com.sybenex.android.mop.apigate.requests

import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject

object PushRequest {
    /**
     * Public, and sent as push_provider_code with every topic request built here.
     */
    const val VALUE_PUSH_PROVIDER_CODE_GCM = "GCM"

    @JvmStatic
    fun getDeviceTopics(
        session: String?,
        deviceToken: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val url = buildString {
            append("/mobile_push/v1.0/device/topics")
        }
        // A GET has no body, so the shared parameters are appended to the URL instead.
        val finalUrl =
            Utils.addParameterToUrl(url, makeDeviceTopicsRequestParams(deviceToken))
        return NcHttpRequest(
            0 /* GET */,
            finalUrl, null, NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )
    }

    @JvmStatic
    fun postDeviceTopics(
        session: String?,
        deviceToken: String,
        topic: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val postUrl = buildString {
            // The topic becomes the last path segment; for example, "news" gives
            // /mobile_push/v1.0/device/topics/news.
            append(String.format("/mobile_push/v1.0/device/topics/%s", topic))
        }
        return NcHttpRequest(
            1 /* POST */,
            postUrl, makeDeviceTopicsRequestParams(deviceToken),
            NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )
    }

    @JvmStatic
    fun deleteDeviceTopics(
        session: String?,
        deviceToken: String,
        topic: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        val delUrl = buildString {
            append(String.format("/mobile_push/v1.0/device/topics/%s", topic))
        }
        // DELETE carries the same JSON body as the subscribe POST; only the method differs.
        return NcHttpRequest(
            3 /* DELETE */,
            delUrl, makeDeviceTopicsRequestParams(deviceToken),
            NcAccessToken(NcAccessToken.Type.SESSION, session), listener
        )
    }

    /**
     * Builds a fresh object on each call; unlike the configuration requests, there is no
     * JSONException handling around these puts.
     */
    private fun makeDeviceTopicsRequestParams(deviceToken: String): NcJSONObject =
        NcJSONObject().apply {
            put("app_id", NcPlatformSdk.getAppIdInternal())
            put("push_provider_code", VALUE_PUSH_PROVIDER_CODE_GCM)
            put("device_token", deviceToken)
        }
}
