package com.sybenex.android.mop;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Console log: once initialized with its API key and log server (log_url option), every API log
 * record is posted there. Until then it stays inactive and sends nothing.
 */
public class ConsoleManager {
    private static final String TAG = "ConsoleManager";

    private static volatile ConsoleManager mInstance;

    private volatile boolean mActivated = false;
    private String mApiKey;
    private String mLogUrl;

    public static ConsoleManager get() {
        if (mInstance == null) {
            synchronized (ConsoleManager.class) {
                if (mInstance == null) {
                    mInstance = new ConsoleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false, and stays inactive, without a log server.
     */
    boolean initialize(Context context, String apiKey, Map<String, Object> options) {
        Object logUrl = (options != null) ? options.get(ScvManager.OPTION_LOG_URL) : null;
        if (logUrl == null || TextUtils.isEmpty(logUrl.toString())) {
            return false;
        }
        mApiKey = apiKey;
        mLogUrl = logUrl.toString();
        // the advertising id lookup is asynchronous: start it now so the first records carry it
        getCachedAdid();
        mActivated = true;
        return true;
    }

    void send(JSONObject content, MetaData metaData) {
        if (!mActivated) {
            return;
        }
        ScvHttp.post(mLogUrl, mApiKey, content, null);
    }

    public boolean isActivate() {
        return mActivated;
    }

    String getCachedAdid() {
        return (NcPlatformSdk.getApplicationContext() != null) ? PlatformSdkManager.get().getCachedAdid() : null;
    }
}
