/*
 * Builds the POST that asks the mpay service to deliver a reward through its google path,
 * authorized by the caller's session token.
 */
package com.sybenex.android.mop.apigate.requests;

import com.android.volley.Request;
import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcHttpRequest;
import com.sybenex.android.mop.apigate.BaseHttpRequest;

import org.json.JSONObject;

public class GoogleRequest {

    public static NcHttpRequest deliverYoutubeReward(JSONObject obj, String sessionToken, BaseHttpRequest.Listener l) {
        NcAccessToken accessToken = new NcAccessToken(NcAccessToken.Type.SESSION, sessionToken);
        return new NcHttpRequest(Request.Method.POST, "/mpay/v1.0/reward/deliver/google", obj, accessToken, l);
    }
}
