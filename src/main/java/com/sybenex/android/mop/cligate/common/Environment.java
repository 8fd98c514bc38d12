package com.sybenex.android.mop.cligate.common;

import android.text.TextUtils;

import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.utils.LogUtils;

/**
 * Process-wide holder for CliGate client settings. All times are in milliseconds.
 */
public class Environment {
    private static final String TAG = Environment.class.getSimpleName();

    /**
     * 30,000 ms connect timeout, 60,000 ms read timeout, 1,000 ms lower limit for both setters,
     * and a 25,000 ms ping interval.
     */
    public static final int DEFAULT_CLI_GATE_TIMEOUT = 30 * 1000;
    public static final int DEFAULT_CLI_GATE_READ_TIMEOUT = 60 * 1000;
    public static final int DEFAULT_MIN_TIME = 1000;
    public static final int DEFAULT_TIME_INTERVAL_PING = 25 * 1000;


    private static volatile Environment mInstance;

    /**
     * CliGate url
     */
    private String mCliGateUrl;

    /**
     * NcCliGateClient TimeOut. (default - 30 sec)
     */
    private int mCliGateTimeout = DEFAULT_CLI_GATE_TIMEOUT;

    /**
     * NcCliGateClient Read TimeOut. (default - 60 sec)
     */
    private int mCliGateReadTimeout = DEFAULT_CLI_GATE_READ_TIMEOUT;

    /**
     * CliGate Ping Time Interval. (default - 25 sec)
     */
    private int mTimeIntervalCliGatePing = DEFAULT_TIME_INTERVAL_PING;

    private Environment() {}

    /**
     * Created lazily on the first call. The same instance is returned after that.
     */
    public static Environment get() {
        if (mInstance == null) {
            synchronized (NcEnvironment.class) {
                if (mInstance == null) {
                    mInstance = new Environment();
                }
            }
        }
        return mInstance;
    }

    /**
     * Get the CliGate timeout.
     */
    public int getCliGateTimeout() {
        return mCliGateTimeout;
    }

    /**
     * Set the CliGate timeout. Values below DEFAULT_MIN_TIME are ignored.
     * @param cliGateTimeout
     */
    public void setCliGateTimeout(int cliGateTimeout) {
        LogUtils.d(TAG, "setCliGateTimeout[cliGateTimeout=%d]", cliGateTimeout);
        // A value under 1000 leaves the current timeout unchanged. For example, 500 keeps 30000.
        if (cliGateTimeout < DEFAULT_MIN_TIME) {
            return;
        }
        this.mCliGateTimeout = cliGateTimeout;
    }

    /**
     * Get the CliGate api read timeout.
     */
    public int getCliGateReadTimeout() {
        return mCliGateReadTimeout;
    }

    /**
     * Set the CliGate api read timeout. Values below DEFAULT_MIN_TIME are ignored.
     * @param cliGateReadTimeout
     */
    public void setCliGateReadTimeout(int cliGateReadTimeout) {
        LogUtils.d(TAG, "setCliGateReadTimeout[setCliGateReadTimeout=%d]", cliGateReadTimeout);
        // Same 1000 ms lower limit. Smaller values keep the current read timeout.
        if (cliGateReadTimeout < DEFAULT_MIN_TIME) {
            return;
        }
        this.mCliGateReadTimeout = cliGateReadTimeout;
    }

    public int getTimeIntervalCliGatePing() {
        LogUtils.d(TAG, "getTimeIntervalCliGatePing call %d", mTimeIntervalCliGatePing);

        return mTimeIntervalCliGatePing;
    }

    public String getCliGateUrl() {
        return mCliGateUrl;
    }

    /**
     * Set the CliGate url, dropping a trailing slash.
     * @param cliGateUrl
     */
    public void setCliGateUrl(String cliGateUrl) {
        LogUtils.d(TAG, "setCliGateUrl[cliGateUrl=%s]", cliGateUrl);

        // A null or empty URL leaves the stored URL unchanged.
        if (TextUtils.isEmpty(cliGateUrl)) {
            return;
        }

        try {
            // Only one trailing slash is removed. "a/b//" becomes "a/b/", and "a/b" is kept as is.
            mCliGateUrl = cliGateUrl.substring(0, cliGateUrl.length() - (cliGateUrl.endsWith("/") ? 1 : 0));
        } catch (Exception ex) {
            LogUtils.e(TAG, "setCliGateUrl Exception : ", ex);
        }
    }
}
