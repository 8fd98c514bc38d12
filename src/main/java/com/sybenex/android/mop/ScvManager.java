/*
 * Holds the process-wide SCV log state in a lazily created singleton: the server URL, identifiers
 * from the init options, a record counter and an activation flag, with send posting records
 * through ScvHttp. initialize must run first; it fills the fields, hands a response handler to
 * ApiLogManager and starts a background lookup of the local host name. Only that handler sets the
 * activation flag, and send drops every non-init record while it is false.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import org.json.JSONObject;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SCV log: once initialized, every API log record (V2 layout) is posted to the SCV log server.
 * Until then it stays inactive and sends nothing.
 */
public class ScvManager {
    private static final String TAG = "ScvManager";

    // Option keys of NcScv.initialize
    static final String OPTION_LOG_URL = "log_url";
    static final String OPTION_DEVICE_ID = "device_id";
    static final String OPTION_INSTANCE_ID = "instance_id";
    static final String OPTION_BRANCH_KEY = "branch_key";
    static final String OPTION_TAG = "tag";

    /**
     * Double-checked locking needs volatile so another thread never sees a partly built instance.
     */
    private static volatile ScvManager mInstance;

    /**
     * Volatile because it is written from the response callback and read by send and isActivate,
     * which may run on other threads.
     */
    private volatile boolean mActivated = false;
    private Context mContext;
    private String mPlatformCode;
    private String mLogUrl;
    private String mDeviceId;
    private String mInstanceId;
    private String mBranchKey;
    private String mTag;
    private String mEffectiveDataType;
    /**
     * Written by the host-name thread started in initialize; stays null until that lookup
     * finishes, and stays null if it fails.
     */
    private volatile String mCachedHostname;
    /**
     * Atomic so increments from several threads are not lost; it starts at 0 and nothing in this
     * class resets it.
     */
    private final AtomicInteger mIndex = new AtomicInteger(0);

    public static ScvManager get() {
        if (mInstance == null) {
            synchronized (ScvManager.class) {
                if (mInstance == null) {
                    mInstance = new ScvManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The log server comes from the metaData (scvLogUrl) or the log_url option. The init record is
     * sent at once; the callback hears whether the server took it, and only then is SCV active.
     */
    void initialize(Context context, String platformCode, Map<String, Object> options, final MetaData metaData, final NcCallback callback) {
        mContext = context.getApplicationContext();
        mPlatformCode = platformCode;
        // A non-empty scvLogUrl in the metaData wins over the log_url option.
        mLogUrl = !TextUtils.isEmpty(metaData.getScvLogUrl()) ? metaData.getScvLogUrl() : option(options, OPTION_LOG_URL);
        mDeviceId = option(options, OPTION_DEVICE_ID);
        mInstanceId = option(options, OPTION_INSTANCE_ID);
        mBranchKey = option(options, OPTION_BRANCH_KEY);
        mTag = option(options, OPTION_TAG);

        // The fields above are already overwritten when this check fails, but no handler is
        // registered and no host lookup starts, so the activation flag keeps its earlier value
        // (false on a first call).
        if (TextUtils.isEmpty(mLogUrl)) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_PARAMETER, "log_url is empty"));
            }
            return;
        }

        ApiLogManager.get().init(new ScvHttp.ResponseHandler() {
            @Override
            public void onResponse(boolean success, int httpStatus, String body) {
                // The flag takes this response's outcome, so a failed response also clears a flag
                // set earlier.
                mActivated = success;
                LogUtils.d(TAG, "initialize{success=%s, httpStatus=%s}", success, httpStatus);
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onCompleted(NcResultBuilder.buildSuccess());
                } else {
                    // The server's error body becomes the message, and httpStatus is passed along
                    // with the NETWORK_ERROR code.
                    callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NETWORK_ERROR.getErrorCode(), body, null, httpStatus));
                }
            }
        }, metaData);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mCachedHostname = InetAddress.getLocalHost().getHostName();
                } catch (Exception e) {
                    LogUtils.e(TAG, "getHostName", e);
                }
            }
        }, TAG).start();
    }

    /**
     * Only the init record (isInit) is sent before SCV is active.
     */
    void send(JSONObject content, MetaData metaData, boolean isInit, ScvHttp.ResponseHandler handler) {
        // Records other than the init one are dropped silently, without calling the handler, while
        // SCV is inactive.
        if (!isInit && !mActivated) {
            return;
        }
        // A URL in the per-call metaData overrides the one stored by initialize.
        String url = (metaData != null && !TextUtils.isEmpty(metaData.getScvLogUrl())) ? metaData.getScvLogUrl() : mLogUrl;
        if (TextUtils.isEmpty(url)) {
            if (handler != null) {
                handler.onResponse(false, 0, null);
            }
            return;
        }
        // The platform code is passed as the API key, so it goes out in the X-Api-Key header
        // whenever it is non-empty.
        ScvHttp.post(url, mPlatformCode, content, handler);
    }

    public boolean isActivate() {
        return mActivated;
    }

    Context getContext() {
        return mContext;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    String getInstanceId() {
        return mInstanceId;
    }

    String getBranchKey() {
        return mBranchKey;
    }

    String getTag() {
        return mTag;
    }

    String getCachedHostname() {
        return mCachedHostname;
    }

    String getEffectiveDataType() {
        return mEffectiveDataType;
    }

    void setEffectiveDataType(String effectiveDataType) {
        mEffectiveDataType = effectiveDataType;
    }

    int getIndex() {
        return mIndex.get();
    }

    void increaseIndex() {
        mIndex.incrementAndGet();
    }

    /**
     * Any non-null option value becomes text through toString, so an Integer 42 yields "42"; a
     * null map or a missing key yields null.
     */
    private static String option(Map<String, Object> options, String key) {
        Object value = (options != null) ? options.get(key) : null;
        return (value != null) ? value.toString() : null;
    }
}
