/*
 * Builds session-scoped requests for a geolocation lookup, a restricted-report lookup and a report
 * submission. Each method wraps the caller's token string in a SESSION NcAccessToken and returns
 * an unsent NcHttpRequest. No setHost call is made here, unlike ConfigRequest.
 */
package com.sybenex.android.mop.api.requests;

import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.api.BaseHttpRequest;
import com.sybenex.android.mop.api.NcJSONObject;

public class ExtraRequest {

    public static NcHttpRequest getGeolocations(String accessToken, final BaseHttpRequest.Listener listener) {
        StringBuffer buf = new StringBuffer("/geolocations/v1.0/me");
        // The query string is fixed, so no caller data reaches this URL.
        buf.append("?country=&city=");

        String actionUrl = buf.toString();

        NcAccessToken sessionToken = new NcAccessToken(NcAccessToken.Type.SESSION, accessToken);

        return new NcHttpRequest(0, actionUrl, null, sessionToken, listener);
    }

    public static NcHttpRequest getReportRestricted(NcJSONObject jsonObject, String accessToken,
                                                    final BaseHttpRequest.Listener listener) {
        // The contents of jsonObject go into the URL through Utils.addParameterToUrl, and the
        // request body stays null.
        String uri = Utils.addParameterToUrl("/reports/v1.0/session/reports/restricted", jsonObject);

        NcAccessToken sessionToken = new NcAccessToken(NcAccessToken.Type.SESSION, accessToken);

        return new NcHttpRequest(0, uri, null, sessionToken, listener);
    }

    public static NcHttpRequest report(NcJSONObject postBody, String accessToken,
                                       final BaseHttpRequest.Listener listener) {
        NcAccessToken sessionToken = new NcAccessToken(NcAccessToken.Type.SESSION, accessToken);
        // Submission sends postBody as the request body instead of in the URL.
        return new NcHttpRequest(1, "/reports/v1.0/session/reports",
                postBody, sessionToken, listener);
    }
}
