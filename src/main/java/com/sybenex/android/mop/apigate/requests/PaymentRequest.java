/*
 * Static factories for warehouse, payment quota, limit and subscription endpoints, each authorized
 * by a session token. They pass the HTTP method as a bare number. 1 equals Volley's
 * Request.Method.POST and 0 equals Request.Method.GET.
 */
package com.sybenex.android.mop.apigate.requests;

import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest {

    private static final String TAG = "PaymentRequest";

    /**
     * Copies data, when it has at least one key, into a new NcJSONObject and then writes
     * page_index and page_size into that copy. For example, offset 0 and limit 50 add page_index 0
     * and page_size 50 to the body.
     */
    public static NcHttpRequest getMyWareHouseItems(JSONObject data, int offset, int limit, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        NcJSONObject params;
        if (data != null && data.length() > 0) {
            try {
                params = new NcJSONObject(data);
            } catch (JSONException e) {
                // If the copy fails, the error is logged and an empty object is used, so the
                // request still goes out with only the paging keys.
                LogUtils.e(TAG, "JSONException", e);
                params = new NcJSONObject();
            }
        } else {
            params = new NcJSONObject();
        }
        params.put("page_index", offset);
        params.put("page_size", limit);
        return new NcHttpRequest(1, "/mobile_warehouse/v1.0/my/items", params, accessToken, l);
    }

    public static NcHttpRequest getItemQuota(JSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(1, "/mpay/v1.0/payments/quota", data, accessToken, l);
    }

    public static NcHttpRequest getMyLimit(JSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        // GET on the same path that registerMyLimit POSTs to; data is still handed to
        // NcHttpRequest even though the method is GET.
        return new NcHttpRequest(0, "/mobile_limit/v1.0/me/limits", data, accessToken, l);
    }

    public static NcHttpRequest registerMyLimit(JSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(1, "/mobile_limit/v1.0/me/limits", data, accessToken, l);
    }

    public static NcHttpRequest getLimits(JSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(0, "/mobile_limit/v1.0/limits", data, accessToken, l);
    }

    public static NcHttpRequest checkSubscription(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(1, "/mpay/v1.0/subscription/me/subscriptions/check", obj, accessToken, l);
    }

}
