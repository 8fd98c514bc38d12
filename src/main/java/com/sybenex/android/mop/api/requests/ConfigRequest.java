/*
 * Builds the three requests sent to the configuration server. The policy fetch and the policy-key
 * fetch carry their parameters in the URL query string and have a null body. The maintenance check
 * sends a JSON body to a fixed path. Each method only builds an NcHttpRequest with an APP-type
 * token that has no token string, sets its host to NcConfiguration's configuration server URL, and
 * returns it without sending it.
 */
package com.sybenex.android.mop.api.requests;

import android.text.TextUtils;

import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcConfiguration;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.NcMobileSdk;
import com.sybenex.android.mop.NcUtil;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.api.BaseHttpRequest;
import com.sybenex.android.mop.api.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest {
    /**
     * Sent as platform_type, and only in the maintenance body.
     */
    private static final int PLATFORM_TYPE = 1;
    private static final String TAG = ConfigRequest.class.getSimpleName();

    public static NcHttpRequest getConfiguration(final int appConfigType, final String version,
                                                 BaseHttpRequest.Listener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", NcMobileSdk.getAppId());
        params.put("app_config_type", String.valueOf(appConfigType));
        // A null or empty version falls back to the SDK's app version, so callers may pass null
        // and still get an app_version parameter.
        params.put("app_version", TextUtils.isEmpty(version)
                ? NcMobileSdk.getAppVersion() : version);

        String url = Utils.addParameterToUrl("/MobileAppConfigSdk/app/policy", params);

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        NcHttpRequest request = new NcHttpRequest(0, url, null, accessToken, listener);
        // Setting the host sends the relative path to the configuration server. The ExtraRequest
        // and PaymentRequest builders make no such call.
        request.setHost(NcConfiguration.getConfigurationServerUrl());

        return request;
    }

    public static NcHttpRequest getMaintenanceInfo(final int appConfigType, final String version,
                                                   final String languageCode, final String uid,
                                                   BaseHttpRequest.Listener listener) {
        // The MAC address is read before the body is built because it is part of check_value.
        String macAddr = Utils.getMacAddress(NcMobileSdk.getApplicationContext());

        JSONObject postBody = new NcJSONObject();
        // A JSONException is only logged. The request is still built with whatever keys were put
        // before the failure.
        try {
            postBody.put("app_id", NcMobileSdk.getAppId());
            // Unlike getConfiguration, this method puts version as given and does not fall back to
            // the SDK's app version.
            postBody.put("app_version", version);
            postBody.put("app_config_type", appConfigType);
            postBody.put("platform_type", PLATFORM_TYPE);
            postBody.put("language_code", languageCode);
            // check_value joins uid and MAC with a bar, so uid "u1" and MAC "m1" give "u1|m1". A
            // null uid is formatted as the text null.
            postBody.put("check_value",
                    String.format("%s|%s", uid, macAddr));
            postBody.put("time_zone", NcUtil.getTimeZoneOffset());
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException", e);
        }

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        // The arguments 33 and null go to the wider NcHttpRequest constructor unchanged. The body
        // is the JSON object built above, not query parameters.
        NcHttpRequest request = new NcHttpRequest(1,
                "/MobileAppConfigSdk/app/policy/maintenance", postBody, accessToken,
                33, null, listener);
        request.setHost(NcConfiguration.getConfigurationServerUrl());
        
        return request;
    }

    /**
     * Uses the same query-string pattern as getConfiguration but sends no app_version.
     */
    public static NcHttpRequest getPolicyKey(final int appConfigType, BaseHttpRequest.Listener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", NcMobileSdk.getAppId());
        params.put("app_config_type", String.valueOf(appConfigType));

        String uri = Utils.addParameterToUrl("/MobileAppConfigSdk/app/key", params);

        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        NcHttpRequest request = new NcHttpRequest(0, uri, null, accessToken, listener);
        request.setHost(NcConfiguration.getConfigurationServerUrl());

        return request;
    }
}
