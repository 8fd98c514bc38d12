/*
 * Builds session-authorized payment and warehouse requests that send JSON bodies. getItemQuota
 * forwards the caller's object as the body unchanged. getMyWareHouseItems builds a body from
 * optional caller fields plus paging values. Both methods return an unsent NcHttpRequest.
 */
package com.sybenex.android.mop.api.requests;

import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.api.BaseHttpRequest;
import com.sybenex.android.mop.api.NcJSONObject;
import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest {
    private static final String TAG = PaymentRequest.class.getSimpleName();

    public static NcHttpRequest getItemQuota(JSONObject jsonObject, String accessToken,
                                             final BaseHttpRequest.Listener listener) {
        NcAccessToken sessionToken = new NcAccessToken(NcAccessToken.Type.SESSION, accessToken);
        return new NcHttpRequest(1, "/mpay/v1.0/payments/quota",
                jsonObject, sessionToken, listener);
    }

    public static NcHttpRequest getMyWareHouseItems(JSONObject jsonObj, int pageIndex, int pageSize,
                                                    String sessionKey, BaseHttpRequest.Listener listener) {
        NcAccessToken sessionToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionKey);

        NcJSONObject postBody;

        // A null or empty jsonObj skips the conversion, and the body starts empty.
        if (jsonObj != null && jsonObj.length() > 0) {
            try {
                postBody = new NcJSONObject(jsonObj);
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSONException", e);
                postBody = new NcJSONObject();
            }
        } else {
            postBody = new NcJSONObject();
        }

        // The paging values are put last, so they replace same-named keys taken from jsonObj. For
        // example, a caller page_index of 5 with pageIndex 2 sends 2.
        postBody.put("page_index", pageIndex);
        postBody.put("page_size", pageSize);

        return new NcHttpRequest(1, "/mobile_warehouse/v1.0/my/items",
                postBody, sessionToken, listener);
    }
}
