/*
 * Static factories that build session-authenticated coupon requests, one to redeem a coupon and
 * one to page through the user's coupons. Each call wraps the session token in an NcAccessToken
 * and hands the URL, body and listener to NcHttpRequest.
 */
package com.sybenex.android.mop.apigate.requests;

import com.android.volley.Request;
import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.apigate.BaseHttpRequest;

import org.json.JSONObject;

public class CouponRequest {

    public static NcHttpRequest consumeCoupon(JSONObject obj, String couponId, String sessionToken, BaseHttpRequest.Listener l) {
        // The coupon id is URL-encoded before it goes into the path, so a slash or space in it
        // cannot change the route.
        String url = String.format("/mobile_coupon/v1.0/coupon/%s/redeem",Utils.UrlEncode(couponId));
        NcAccessToken t = new NcAccessToken(NcAccessToken.Type.SESSION,sessionToken);
        return new NcHttpRequest(Request.Method.POST, url, obj, t, l);
    }

    public static NcHttpRequest getConsumedCoupons(int offset, int limit, String sessionToken, BaseHttpRequest.Listener l) {
        // The offset value is sent unchanged as page_index; for example offset 2 and limit 20 give
        // ?page_index=2&page_size=20.
        String url = String.format("/mobile_coupon/v1.0/user_coupons?page_index=%s&page_size=%s", offset, limit);
        NcAccessToken t = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.GET, url, null, t, l);
    }
}
