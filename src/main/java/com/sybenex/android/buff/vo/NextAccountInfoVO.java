/*
 * Holds the account and session data from one API response. An instance is built either empty, to
 * be filled through setters, or from a JSON object that is passed to the base class.
 * parseFromObject first lets the base class read its own part, then copies fields from the nested
 * "result" object. The login type code and name come from one level deeper still. The getters and
 * setters only read and write fields, and toString prints all nine of them.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public final class NextAccountInfoVO extends NextAPIBaseVO {
    private String sessionExpireDt,
                   loginTypeCode,
                   loginTypeName,
                   session,
                   loginName,
                   userName,
                   userId,
                   profileImageUrl;

    /**
     * Read from the boolean "isAgreement" in the result object, and false on a new instance until
     * parsed or set.
     */
    private boolean isAgreement;

    public NextAccountInfoVO() {
    }

    public NextAccountInfoVO(final org.json.JSONObject jObject) {
        super(jObject);
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getLoginTypeCode() {
        return this.loginTypeCode;
    }

    public final String getLoginTypeName() {
        return this.loginTypeName;
    }

    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getSessionExpireDt() {
        return this.sessionExpireDt;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean isAgreement() {
        return this.isAgreement;
    }

    /**
     * The order matters: super.parseFromObject runs first, so the base class reads its fields
     * before this class touches "result". When JsonUtils returns null for "result", nothing here
     * is assigned, and every field keeps its earlier value, which is null or false on a fresh
     * instance.
     */
    @Override
    protected void parseFromObject(final org.json.JSONObject jObject) {
        JSONObject result = null;

        super.parseFromObject(jObject);
        result = JsonUtils.getJSONObject(jObject, "result");

        if (result != null) {
            this.sessionExpireDt = JsonUtils.getString(result, "sessionExpireDt");

            // loginType is a nested object. When JsonUtils returns null for it, loginTypeCode and
            // loginTypeName are left as they were, while session, userName and the other result
            // fields are still read. For example, {"result":{"session":"s"}} sets session and
            // leaves both login type fields unchanged.
            JSONObject loginType = JsonUtils.getJSONObject(result, "loginType");

            if (loginType != null) {
                this.loginTypeCode = JsonUtils.getString(loginType, "code");
                this.loginTypeName = JsonUtils.getString(loginType, "name");
            }

            this.session = JsonUtils.getString(result, "session");
            this.isAgreement = JsonUtils.getBoolean(result, "isAgreement");
            this.loginName = JsonUtils.getString(result, "loginName");
            this.userName = JsonUtils.getString(result, "userName");
            this.userId = JsonUtils.getString(result, "userId");
            this.profileImageUrl = JsonUtils.getString(result, "profileImageUrl");
        }
    }

    public final void setAgreement(final boolean value) {
        this.isAgreement = value;
    }

    public final void setLoginName(final String value) {
        this.loginName = value;
    }

    public final void setLoginTypeCode(final String value) {
        this.loginTypeCode = value;
    }

    public final void setLoginTypeName(final String value) {
        this.loginTypeName = value;
    }

    public final void setProfileImageUrl(final String value) {
        this.profileImageUrl = value;
    }

    public final void setSession(final String value) {
        this.session = value;
    }

    public final void setSessionExpireDt(final String value) {
        this.sessionExpireDt = value;
    }

    public final void setUserId(final String value) {
        this.userId = value;
    }

    public final void setUserName(final String value) {
        this.userName = value;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with the login type code and name as two
        // separate entries.
        return "NextAccountInfoVO(sessionExpireDt=" + this.sessionExpireDt + ", loginTypeCode=" + this.loginTypeCode + ", loginTypeName=" + this.loginTypeName + ", session=" + this.session + ", isAgreement=" + this.isAgreement + ", loginName=" + this.loginName + ", userName=" + this.userName + ", userId=" + this.userId + ", profileImageUrl=" + this.profileImageUrl + ")";
    }
}
