/*
 * Carries push-notification settings and a message pair read from an API response. parseFromObject
 * calls the base parser, then reads the nested "result" object. Its "settings" object fills the
 * device and quiet-period fields, and its "message" object fills the main and sub text. Each
 * nested object is checked on its own, so one can be present without the other. The
 * code-and-message constructor passes both values straight to the base class, so callers can build
 * a result without JSON.
 */
package com.sybenex.android.buff.vo;

import com.sybenex.android.buff.util.JsonUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Push API 를 위한 Item 값들을 정의하는 VO 클래스
 */
public final class NextPushAPIVO extends NextAPIBaseVO {
    private String pushGuid,
                   deviceToken,
                   deviceType,
                   deviceId,
                   active,
                   quietStart,
                   quietEnd,
                   mainMessage,
                   subMessage;

    /**
     * Built from a long through java.util.Date(long), which takes milliseconds since the epoch;
     * for example, 1000 gives one second past the epoch.
     */
    private Date   registeredDate;

    public NextPushAPIVO() {
    }

    public NextPushAPIVO(final org.json.JSONObject jObject) {
        super(jObject);
    }

    public NextPushAPIVO(final String code,
                         final String message) {
        super(code, message);
    }

    public final String getActive() {
        return this.active;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getMainMessage() {
        return this.mainMessage;
    }

    public final String getPushGuid() {
        return this.pushGuid;
    }

    public final String getQuietEnd() {
        return this.quietEnd;
    }

    public final String getQuietStart() {
        return this.quietStart;
    }

    public final Date getRegisteredDate() {
        return this.registeredDate;
    }

    public final String getSubMessage() {
        return this.subMessage;
    }

    /**
     * When "result" is null, nothing beyond the base fields is read. A "result" without "settings"
     * still has its "message" read.
     */
    @Override
    protected void parseFromObject(final org.json.JSONObject jObject) {
        JSONObject result  = null,
                   setting = null,
                   message = null;

        super.parseFromObject(jObject);

        result = JsonUtils.getJSONObject(jObject, "result");

        if (result != null) {
            setting = JsonUtils.getJSONObject(result, "settings");

            if (setting != null) {
                this.pushGuid       = JsonUtils.getString(setting,       "guid");
                this.deviceToken    = JsonUtils.getString(setting,       "device_token");
                this.deviceType     = JsonUtils.getString(setting,       "device_type");
                this.deviceId       = JsonUtils.getString(setting,       "device_id");
                // active is kept as the raw string; it is not converted to a boolean.
                this.active         = JsonUtils.getString(setting,       "active");
                // A new Date is made whenever "settings" is present, so registeredDate is non-null
                // once settings has been parsed, whatever getLong returns.
                this.registeredDate = new Date(JsonUtils.getLong(setting, "registeredDate"));
                // The keys differ from the field names: quietStart reads "quiteStart" and quietEnd
                // reads "quiteEnd". A payload must use those exact keys for the values to be
                // filled.
                this.quietStart     = JsonUtils.getString(setting,       "quiteStart");
                this.quietEnd       = JsonUtils.getString(setting,       "quiteEnd");
            }

            // The message object is looked up even when settings was null, so text can arrive
            // without device data.
            message = JsonUtils.getJSONObject(result, "message");

            if (message != null) {
                this.mainMessage = JsonUtils.getString(message, "main");
                this.subMessage  = JsonUtils.getString(message, "sub");
            }
        }
    }

    public final void setActive(final String value) {
        this.active = value;
    }

    public final void setDeviceId(final String value) {
        this.deviceId = value;
    }

    public final void setDeviceToken(final String value) {
        this.deviceToken = value;
    }

    public final void setDeviceType(final String value) {
        this.deviceType = value;
    }

    public final void setMainMessage(final String value) {
        this.mainMessage = value;
    }

    public final void setPushGuid(final String value) {
        this.pushGuid = value;
    }

    public final void setQuietEnd(final String value) {
        this.quietEnd = value;
    }

    public final void setQuietStart(final String value) {
        this.quietStart = value;
    }

    public final void setRegisteredDate(final Date value) {
        this.registeredDate = value;
    }

    public final void setSubMessage(final String value) {
        this.subMessage = value;
    }
}
