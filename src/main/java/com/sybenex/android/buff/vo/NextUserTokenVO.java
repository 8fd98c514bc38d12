/*
 * Holds a session, an authentication token and two app identifiers taken from the "result" object
 * of an API response. parseFromObject runs the base parser first and then reads the four strings
 * from "result". When "result" is null, none of them is set. toString prints all four, including
 * the token.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public final class NextUserTokenVO extends NextAPIBaseVO {
    private String session,
                   authenToken,
                   targetAppId,
                   bufftoonAppId;

    public NextUserTokenVO() {
    }

    public NextUserTokenVO(org.json.JSONObject jObject) {
        super(jObject);
    }

    public final String getAuthenToken() {
        return this.authenToken;
    }

    public final String getBufftoonAppId() {
        return this.bufftoonAppId;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getTargetAppId() {
        return this.targetAppId;
    }

    @Override
    protected void parseFromObject(final org.json.JSONObject jObject) {
        JSONObject result = null;

        super.parseFromObject(jObject);
        result = JsonUtils.getJSONObject(jObject, "result");

        // All four keys sit directly under "result" with no nesting, so each value comes from a
        // single getString call on that object.
        if (result != null) {
            this.session       = JsonUtils.getString(result, "session");
            this.authenToken   = JsonUtils.getString(result, "authenToken");
            this.targetAppId   = JsonUtils.getString(result, "targetAppId");
            this.bufftoonAppId = JsonUtils.getString(result, "bufftoonAppId");
        }
    }

    public final void setAuthenToken(final String value) {
        this.authenToken = value;
    }

    public final void setBufftoonAppId(final String value) {
        this.bufftoonAppId = value;
    }

    public final void setSession(final String value) {
        this.session = value;
    }

    public final void setTargetAppId(final String value) {
        this.targetAppId = value;
    }

    @Override
    public String toString() {
        return "NextUserTokenVO(session=" + this.session + ", authenToken=" + this.authenToken + ", targetAppId=" + this.targetAppId + ", bufftoonAppId=" + this.bufftoonAppId + ")";
    }
}
