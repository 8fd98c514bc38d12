/*
 * Static factories for the translation service. Mail, short-text, batch and user-name calls POST a
 * JSON body under a session token. checkHealth uses an app token with a null value. The second
 * translateBatchText takes a ready NcAccessToken.
 */
package com.sybenex.android.mop.apigate.requests;

import com.android.volley.Request;
import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.apigate.BaseHttpRequest;

import org.json.JSONObject;

public class NlpRequest {

    public static NcHttpRequest translateMail(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/mail", obj, accessToken, l);
    }

    public static NcHttpRequest translateShortText(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/short_text", obj, accessToken, l);
    }

    /**
     * Needs no session: the app token carries a null value, so this can be called before a user
     * logs in.
     */
    public static NcHttpRequest checkHealth(JSONObject obj, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.APP, null);
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/health", obj, accessToken, l);
    }

    public static NcHttpRequest translateBatchText(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/batch", obj, accessToken, l);
    }

    public static NcHttpRequest translateUserName(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/username", obj, accessToken, l);
    }

    /**
     * Same batch path as the session overload, but the caller supplies the token, and the extra
     * value 34 plus the map-log timeout from NcEnvironment go to NcHttpRequest, as in the app
     * branch of ExtraRequest.getGeolocations.
     */
    public static NcHttpRequest translateBatchText(JSONObject obj, NcAccessToken accessToken, BaseHttpRequest.Listener l) {
        return new NcHttpRequest(Request.Method.POST, "/translation/v1.0/batch", obj, accessToken, 34, NcEnvironment.get().getApiGateMapLogTimeout(), l);
    }

}
