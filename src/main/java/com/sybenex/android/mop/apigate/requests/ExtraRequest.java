/*
 * Static factories for reporting, geolocation, device-id and review endpoints. Most calls use a
 * session token; getGeolocations can use an app token instead, and sendDeviceFactor always does.
 * All of them return an NcHttpRequest built from a method, path, optional body, token and
 * listener.
 */
package com.sybenex.android.mop.apigate.requests;

import com.android.volley.Request;
import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.NcJSONObject;

import org.json.JSONObject;

public class ExtraRequest {

    public static NcHttpRequest report(NcJSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/reports/v1.0/session/reports", data, accessToken, l);
    }

    /**
     * GET with no body, so the filter values in params reach the server only as query parameters
     * that Utils.addParameterToUrl appends to the path.
     */
    public static NcHttpRequest getReportRestricted(NcJSONObject params, String sessionToken, BaseHttpRequest.Listener listener) {
        String restrictUrl = "/reports/v1.0/session/reports/restricted";
        restrictUrl = Utils.addParameterToUrl(restrictUrl, params);
        NcAccessToken token = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);

        return new NcHttpRequest(Request.Method.GET, restrictUrl, null, token, listener);
    }

    /**
     * sessionBased picks both the token type and the constructor; only the app-token branch passes
     * the extra value 34 and the timeout from NcEnvironment.
     */
    public static NcHttpRequest getGeolocations(boolean sessionBased, String token, BaseHttpRequest.Listener l) {
        NcHttpRequest request;
        if (sessionBased) {
            NcAccessToken session = new NcAccessToken(NcAccessToken.Type.SESSION, token);
            // Both branches send country and city as empty query values.
            request = new NcHttpRequest(Request.Method.GET, "/geolocations/v1.0/me?country=&city=", null, session, l);
        } else {
            NcAccessToken app = new NcAccessToken(NcAccessToken.Type.APP, token);
            request = new NcHttpRequest(Request.Method.GET, "/geolocations/v1.0/me?country=&city=", null, app, 34, NcEnvironment.get().getApiGateMapLogTimeout(), l);
        }
        return request;
    }

    public static NcHttpRequest sendDeviceFactor(JSONObject obj, BaseHttpRequest.Listener l) {
        // App token built with a null value, so no caller credential is needed; the extra value 33
        // goes to NcHttpRequest with it.
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        return new NcHttpRequest(Request.Method.POST, "/device_id/v1.0/devices", obj, accessToken, 33, l);
    }

    /**
     * The data argument is not used here; the request goes out as a GET with a null body.
     */
    public static NcHttpRequest getGoodReviewStatus(NcJSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.GET, "/good_reviews/v2.0/reviews/me/status", null, accessToken, l);
    }

    public static NcHttpRequest registerGoodReview(NcJSONObject data, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/good_reviews/v2.0/reviews", data, accessToken, l);
    }
}
