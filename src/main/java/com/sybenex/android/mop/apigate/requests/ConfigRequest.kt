/*
 * Builds the HTTP requests that fetch an app's policy key, its configuration policy and its
 * maintenance information from the configuration server. Each method puts the app id and the
 * caller's values either into URL query parameters (for GET) or into a JSON body (for POST). It
 * wraps them in an NcHttpRequest carrying an app-type access token with a null value, and points
 * the request's host at NcEnvironment's configurationServerUrl. Methods come in pairs: the Int
 * overloads send the type as app_config_type, while the String overloads send it as
 * app_config_type_key. Apart from that, both methods in a pair build the same request, and results
 * go to the supplied listener.
 */
package com.sybenex.android.mop.apigate.requests

import com.android.volley.Request
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.NcUtil
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject
import com.sybenex.android.mop.utils.LogUtils

import org.json.JSONException

object ConfigRequest {

    private const val TAG = "ConfigRequest"

    /**
     * Sent as platform_type in both maintenance request bodies, so the Int and String overloads
     * report the same platform.
     */
    private const val PLATFORM_TYPE = 1

    @Deprecated(
        "appConfigType을 int로 받는 경우는 legacy에 해당하므로 " +
                "getConfiguration 제거 때 함께 제거 되어야 함",
        ReplaceWith("getPolicyKey(String, BaseHttpRequest.Listener)")
    )
    @JvmStatic
    fun getPolicyKey(
        appConfigType: Int,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val queries: MutableMap<String, String> = mutableMapOf()
        queries["app_id"] = NcPlatformSdk.getAppIdInternal()
        // The Int is turned into text because the query map only holds strings; for example, 2
        // becomes "2" in the URL.
        queries["app_config_type"] = appConfigType.toString()

        val path = Utils.addParameterToUrl("/MobileAppConfigSdk/app/key", queries)

        val httpRequest = NcHttpRequest(
            Request.Method.GET,
            path, null,
            NcAccessToken(NcAccessToken.Type.APP, null),
            listener
        )
        // Overrides the request's host so the relative path resolves against the configuration
        // server; the other three requests in this method group set it the same way.
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }

    @Deprecated(
        "appConfigType을 int로 받는 경우는 legacy에 해당하므로 " +
                "getConfiguration 제거 때 함께 제거 되어야 함",
        ReplaceWith("loadConfiguration(String, String?, BaseHttpRequest.Listener)")
    )
    @JvmStatic
    fun getConfiguration(
        appConfigType: Int,
        appVersion: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val queries: MutableMap<String, String> = mutableMapOf()
        queries["app_id"] = NcPlatformSdk.getAppIdInternal()
        queries["app_config_type"] = appConfigType.toString()
        queries["app_version"] = if (appVersion.isNullOrEmpty()) {
            NcPlatformSdk.getAppIdInternal()
        } else {
            appVersion
        }

        val path = Utils.addParameterToUrl("/MobileAppConfigSdk/app/policy", queries)

        val httpRequest = NcHttpRequest(
            Request.Method.GET,
            path, null,
            NcAccessToken(NcAccessToken.Type.APP, null),
            listener
        )
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }

    @Deprecated(
        "appConfigType을 int로 받는 경우는 legacy에 해당하므로 " +
                "getConfiguration 제거 때 함께 제거 되어야 함",
        ReplaceWith("getMaintenanceInfo(String, String?, String?, String?, BaseHttpRequest.Listener)")
    )
    @JvmStatic
    fun getMaintenanceInfo(
        appConfigType: Int,
        appVersion: String?,
        languageCode: String?,
        adid: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        // Read once per call and combined with adid below to form check_value.
        val macAddress = Utils.getMacAddress(NcPlatformSdk.getApplicationContext(), true)

        val inputJson = NcJSONObject().apply {
            // Any JSONException is caught and logged, leaving the object with whatever fields were
            // put before the failure; the request is still built and returned with that partial
            // body.
            try {
                put("app_id", NcPlatformSdk.getAppIdInternal())
                put("app_version", appVersion)
                put("app_config_type", appConfigType)
                put("platform_type", PLATFORM_TYPE)
                put("language_code", languageCode)
                // Joins the two values with a pipe; for example, adid "a1" and MAC "m2" give
                // "a1|m2".
                val checkValue = String.format("%s|%s", adid, macAddress)
                put("check_value", checkValue)
                put("time_zone", NcUtil.getTimeZoneOffset())
                // Sent as the string "1", not as a number or a boolean.
                put("is_maintenance_time_required", "1")
            } catch (e: JSONException) {
                LogUtils.e(TAG, "JSONException", e)
            }
        }
        // POST with the JSON body, using the constructor overload that also takes an int argument
        // before the listener.
        val httpRequest = NcHttpRequest(
            Request.Method.POST,
            "/MobileAppConfigSdk/app/policy/maintenance",
            inputJson,
            NcAccessToken(NcAccessToken.Type.APP, null),
            33,
            listener
        )
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }

    /**
     * Same request as the Int overload, except that the type goes out under the query key
     * app_config_type_key and is passed through unchanged.
     */
    @JvmStatic
    fun getPolicyKey(
        appConfigType: String,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val queries: MutableMap<String, String> = mutableMapOf()
        queries["app_id"] = NcPlatformSdk.getAppIdInternal()
        queries["app_config_type_key"] = appConfigType

        val path = Utils.addParameterToUrl("/MobileAppConfigSdk/app/key", queries)

        val httpRequest = NcHttpRequest(
            Request.Method.GET,
            path, null,
            NcAccessToken(NcAccessToken.Type.APP, null),
            listener
        )
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }

    /**
     * GETs the policy for the String config type; the query carries app_id, app_config_type_key
     * and app_version.
     */
    @JvmStatic
    fun loadConfiguration(
        appConfigType: String,
        appVersion: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val queries: MutableMap<String, String> = mutableMapOf()
        queries["app_id"] = NcPlatformSdk.getAppIdInternal()
        queries["app_config_type_key"] = appConfigType
        queries["app_version"] = if (appVersion.isNullOrEmpty()) {
            NcPlatformSdk.getAppIdInternal()
        } else {
            appVersion
        }

        val path = Utils.addParameterToUrl("/MobileAppConfigSdk/app/policy", queries)

        val httpRequest = NcHttpRequest(
            Request.Method.GET,
            path, null,
            NcAccessToken(NcAccessToken.Type.APP, null),
            listener
        )
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }

    /**
     * Builds the same maintenance POST body as the Int overload, except that the type is stored
     * under app_config_type_key as a string.
     */
    @JvmStatic
    fun getMaintenanceInfo(
        appConfigType: String,
        appVersion: String?,
        languageCode: String?,
        adid: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {

        val macAddress = Utils.getMacAddress(NcPlatformSdk.getApplicationContext(), true)

        val inputJson = NcJSONObject().apply {
            try {
                put("app_id", NcPlatformSdk.getAppIdInternal())
                put("app_version", appVersion)
                put("app_config_type_key", appConfigType)
                put("platform_type", PLATFORM_TYPE)
                put("language_code", languageCode)
                val checkValue = String.format("%s|%s", adid, macAddress)
                put("check_value", checkValue)
                put("time_zone", NcUtil.getTimeZoneOffset())
                put("is_maintenance_time_required", "1")
            } catch (e: JSONException) {
                LogUtils.e(TAG, "JSONException", e)
            }
        }
        val httpRequest = NcHttpRequest(
            Request.Method.POST,
            "/MobileAppConfigSdk/app/policy/maintenance",
            inputJson,
            NcAccessToken(NcAccessToken.Type.APP, null),
            33,
            listener
        )
        httpRequest.host = NcEnvironment.get().configurationServerUrl

        return httpRequest
    }
}
