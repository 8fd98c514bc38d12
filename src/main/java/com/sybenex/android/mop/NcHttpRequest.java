/*
 * HTTP request for the API gateway that records the stored session when built and can later swap
 * in a new one. When built from a UrlFormatWithSession, the session or token value is formatted
 * into the URL and the format is kept. setSession stores the new session, copies it into a
 * session-type access token and rebuilds the URL from the kept format before marking the request
 * refreshed.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sybenex.android.mop.apigate.BaseHttpRequest;

import org.json.JSONObject;

public class NcHttpRequest extends BaseHttpRequest {
    private UrlFormatWithSession mUrlFormatWithSession;
    private String mSession;

    public NcHttpRequest(int method, String url, JSONObject body, @Nullable NcAccessToken accessToken, Listener listener) {
        // Passes a null connection limit and takes the gateway timeout from NcEnvironment through
        // the next constructor.
        this(method, url, body, accessToken, null, listener);
    }

    public NcHttpRequest(int method, UrlFormatWithSession urlRequest, JSONObject body, @Nullable NcAccessToken accessToken, Listener listener) {
        // The token value, or the stored session when there is no token, is substituted into the
        // format, and the format is kept so setSession can rebuild the URL with a new session.
        this(method, String.format(urlRequest.urlFormat, accessToken != null ? accessToken.getValue() : NcPreference.getSession()), body, accessToken, null, listener);

        mUrlFormatWithSession = urlRequest;
    }

    public NcHttpRequest(int method, String url, JSONObject body, @Nullable NcAccessToken accessToken, Integer connectionLimit, Listener listener) {
        super(method, url, body, accessToken, connectionLimit, NcEnvironment.get().getApiGateTimeout(), listener);

        // Every constructor reads the current stored session, so getSession reflects the session
        // at build time until setSession replaces it.
        mSession = NcPreference.getSession();
    }

    public NcHttpRequest(int method, String url, JSONObject body, @Nullable NcAccessToken accessToken, Integer connectionLimit, int timeoutInSecond, Listener listener) {
        super(method, url, body, accessToken, connectionLimit, timeoutInSecond, listener);

        mSession = NcPreference.getSession();
    }

    String getSession() {
        return mSession;
    }

    /**
     * Example: with format "users/%s/profile" and session "abc", the URL becomes
     * "users/abc/profile". With no kept format the URL is left as is; an access token whose type
     * is not SESSION keeps its value.
     */
    public void setSession(String session) {
        mSession = session;

        if (getAccessToken() != null && getAccessToken().getType() == NcAccessToken.Type.SESSION) {
            getAccessToken().setValue(mSession);
        }

        if (mUrlFormatWithSession != null && !TextUtils.isEmpty(mUrlFormatWithSession.urlFormat)) {
            setUrl(String.format(mUrlFormatWithSession.urlFormat, mSession));
        }

        setRefreshed();
    }

    /**
     * setSession already calls setRefreshed, so this path calls it twice.
     */
    public void setRefreshed(String session) {
        setSession(session);
        setRefreshed();
    }

    /**
     * Holds a format string with one %s slot, filled with the token value or the session.
     */
    public static class UrlFormatWithSession {
        String urlFormat;

        public UrlFormatWithSession(String format) {
            this.urlFormat = format;
        }
    }

}
