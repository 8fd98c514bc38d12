/*
 * Holds per-request logging state: api class, method and domain, a transaction id in string and
 * numeric form, a sequence counter, start times and parameter strings for two log paths, and
 * whether logging is active. Instances come from the constructors, from get(), which fills in a
 * missing tid, or from JSON, where parsed values overwrite the ids and flags. get(parent) mutates
 * and returns the same object.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 각 api 요청에서 로깅을 위해 필요한 데이터를 저장하고 있는 객체
 * 이 객체는 Cloneable 아니므로 필요한 경우 복사본을 생성해서 사용해야 한다.
 */
public class MetaData implements Serializable {
    private static final String TAG = MetaData.class.getSimpleName();
    private String apiClass;
    private String apiMethod;
    private int apiDomain;
    private String logApiKey;
    /**
     * Snapshot taken at construction: true when either ConsoleManager or ScvManager was active
     * then; the JSON factories replace it with isSendable.
     */
    private boolean logActivated;
    private String logTag;
    private String logUuid;
    private String logTid;
    private String scvLogUrl;
    /**
     * Both start times stay 0 until set.
     */
    private long nativeRequestStartTime = 0L;
    private long npRequestStartTime = 0L;
    private String scvNativeParams;
    private String scvNpParams;
    private int nativeCallLogSid;
    /**
     * Per-instance sequence counter starting at 0, so nextLogSequenceId returns 1 on its first
     * call; getLogSid hands out the counter itself, so callers share its count.
     */
    private AtomicInteger logSid = new AtomicInteger(0);
    /**
     * Numeric form of the tid; 0 means not yet set.
     */
    private long calculableTid;

    public MetaData() {
        // Puts a fresh id in logTag and leaves logTid null, so get(this) later generates a
        // separate tid; generating the id may also advance the ScvManager index.
        this.logTag = getNewTid();
        this.logActivated = ConsoleManager.get().isActivate() || ScvManager.get().isActivate();
    }

    public MetaData(String logTid) {
        this.logTid = logTid;
        this.logActivated = ConsoleManager.get().isActivate() || ScvManager.get().isActivate();
    }

    public String getApiClass() {
        return apiClass;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public int getApiDomain() {
        return apiDomain;
    }

    public String getLogApiKey() {
        return logApiKey;
    }

    public boolean isEachLogActivated() {
        return logActivated;
    }

    public String getScvLogUrl() {
        return scvLogUrl;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getLogUuid() {
        return logUuid;
    }

    public String getLogTid() {
        return logTid;
    }

    public long getCalculableTid() {
        // Falls back to the current time in milliseconds when none was set, which is on a
        // different scale from a value set by getNewTid(parent): milliseconds times 1000 plus a
        // random 0 to 999.
        if (calculableTid == 0) {
            calculableTid = System.currentTimeMillis();
        }
        return calculableTid;
    }

    public AtomicInteger getLogSid() {
        return logSid;
    }

    /**
     * Leaves apiDomain unchanged; all three overloads return this for chaining.
     */
    public MetaData setApiInfo(String apiClass, String apiMethod) {
        this.apiClass = apiClass;
        this.apiMethod = apiMethod;
        return this;
    }

    public MetaData setApiInfo(String apiClass, String apiMethod, int apiDomain) {
        this.apiClass = apiClass;
        this.apiMethod = apiMethod;
        this.apiDomain = apiDomain;
        return this;
    }

    /**
     * Stores the enum's numeric code, so getApiDomain returns an int whichever overload was used.
     */
    public MetaData setApiInfo(String apiClass, String apiMethod, NcDomain apiDomainEnum) {
        this.apiClass = apiClass;
        this.apiMethod = apiMethod;
        this.apiDomain = apiDomainEnum.getCode();
        return this;
    }

    public int getNativeCallLogSid() {
        return nativeCallLogSid;
    }

    public void setNativeCallLogSid(int nativeCallLogSid) {
        this.nativeCallLogSid = nativeCallLogSid;
    }

    public int nextLogSequenceId() {
        return logSid.incrementAndGet();
    }

    public void setNativeRequestStartTime(long startTime) {
        this.nativeRequestStartTime = startTime;
    }

    public long getNativeRequestStartTime() {
        return nativeRequestStartTime;
    }

    public void setNpRequestStartTime(long startTime) {
        this.npRequestStartTime = startTime;
    }

    public long getNpRequestStartTime() {
        return npRequestStartTime;
    }

    public void setScvNativeParams(String params) {
        this.scvNativeParams = params;
    }

    public String getScvNativeParams() {
        return this.scvNativeParams;
    }

    public void setScvNpParams(String params) {
        this.scvNpParams = params;
    }

    public String getScvNpParams() {
        return this.scvNpParams;
    }

    /**
     * 새로운 MetaData 생성 (tid 필수)
     *
     * @return 생성된 MetaData
     */
    public static MetaData get() {
        return get(null);
    }

    /**
     * parent 가 null 이면 새로운 MetaData 생성, 아니면 tid 가 없는 경우 채워서 반환
     *
     * @param parent 기존 MetaData, 없는 경우 null
     * @return MetaData
     */
    public static MetaData get(MetaData parent) {
        // With no parent, a new instance gets a generated tid through the String constructor, so
        // its logTag stays null.
        if (parent == null) {
            return new MetaData(getNewTid());
        }

        // A non-empty tid, including one read from JSON, is kept; only a null or empty one is
        // replaced, and then calculableTid is set as well.
        if (TextUtils.isEmpty(parent.logTid)) {
            parent.logTid = getNewTid(parent);
        }

        LogUtils.d(TAG, "get : " + parent.toString());
        return parent;
    }

    private static String getNewTid(MetaData parent) {
        // Each generated tid advances the ScvManager index while that manager is active.
        if (ScvManager.get().isActivate()) {
            ScvManager.get().increaseIndex();
        }

        if (parent != null) {
            // Example: at 5 ms with random 42 this gives 5042. The no-parent branch formats the
            // same inputs as 5 followed by 042, the same digits, but stores no numeric value.
            parent.calculableTid = System.currentTimeMillis() * 1000 + new Random().nextInt(1000);
            return String.format(Locale.getDefault(), "%d", parent.calculableTid);
        } else {
            return String.format(Locale.getDefault(), "%d%03d", System.currentTimeMillis(), new Random().nextInt(1000));
        }
    }

    private static String getNewTid() {
        return getNewTid(null);
    }

    /**
     * Converts a metaData JSONObject to a MetaData object
     *
     * @param metaData A valid metaData JSONObject
     * @return The MetaData object
     */
    public static MetaData fromJson(JSONObject metaData) {
        if (metaData == null) {
            return null;
        }

        // The no-arg constructor runs first, generating a logTag and possibly advancing the
        // ScvManager index. The parsed domain, uuid, tid, sid, active flag and log url then
        // overwrite the defaults; missing keys give 0, an empty string or false.
        MetaData meta = new MetaData();
        meta.apiDomain = metaData.optInt("domain");
        meta.logUuid = metaData.optString("uuid");
        meta.logTid = metaData.optString("tid");
        meta.logSid = new AtomicInteger(metaData.optInt("sid"));
        meta.logActivated = metaData.optBoolean("isSendable");
        meta.scvLogUrl = metaData.optString("scvLogUrl");

        return meta;
    }

    /**
     * Converts a metaData json string to a MetaData object
     *
     * @param metaDataJsonStr A valid metaData jsonString
     * @return The MetaData object
     */
    public static MetaData fromJsonString(String metaDataJsonStr) {
        // A null or empty string gives null.
        if (TextUtils.isEmpty(metaDataJsonStr)) {
            return null;
        }

        MetaData meta;
        try {
            JSONObject metaData = new JSONObject(metaDataJsonStr);

            meta = new MetaData();
            meta.apiDomain = metaData.optInt("domain");
            meta.logUuid = metaData.optString("uuid");
            meta.logTid = metaData.optString("tid");
            meta.logSid = new AtomicInteger(metaData.optInt("sid"));
            meta.logActivated = metaData.optBoolean("isSendable");
            meta.scvLogUrl = metaData.optString("scvLogUrl");

            return meta;
        } catch (JSONException e) {
            LogUtils.e(TAG, "fromJSON JSONException", e);
        }

        // A string that fails to parse is logged and ends up here, giving an instance whose tid is
        // the current time in milliseconds rather than null.
        return new MetaData(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String toString() {
        // Printed by the debug log in get(parent); shows the counter's current value.
        return "MetaData{" +
                "apiClass='" + apiClass + '\'' +
                ", apiMethod='" + apiMethod + '\'' +
                ", apiDomain=" + apiDomain +
                ", logApiKey='" + logApiKey + '\'' +
                ", logActivated=" + logActivated +
                ", logTag='" + logTag + '\'' +
                ", logUuid='" + logUuid + '\'' +
                ", logTid='" + logTid + '\'' +
                ", scvLogUrl='" + scvLogUrl + '\'' +
                ", logSid=" + logSid + '\'' +
                ", nativeRequestStartTime=" + nativeRequestStartTime + '\'' +
                ", npRequestStartTime=" + npRequestStartTime + '\'' +
                ", scvNativeParams=" + scvNativeParams + '\'' +
                ", scvNpParams=" + scvNpParams +
                '}';
    }
}
