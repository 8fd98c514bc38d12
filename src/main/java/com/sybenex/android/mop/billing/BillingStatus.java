/*
 * Tracks whether billing work is in progress in one process-wide instance, using two independent
 * mechanisms: a single flag paired with the name of the method that set it, and a map of running
 * flags keyed by int domain codes. Both mechanisms write the same latestRunningMethod field, so
 * getRunningMethod reports whichever setter ran last. The query methods scan the domain map and
 * return true when at least one matching domain is marked running.
 */
package com.sybenex.android.mop.billing;

import android.util.SparseBooleanArray;

import com.sybenex.android.mop.NcDomain;
import com.sybenex.android.mop.utils.LogUtils;

/**
 * 실제 결제가 진행중인지를 확인하기 위한 상태값
 */
public class BillingStatus {
    private static final String TAG = "BillingStatus";

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile BillingStatus mInstance = null;

    private boolean isRunning = false;

    private String latestRunningMethod = null;

    /**
     * Entries are only added or overwritten, never removed. A domain set to false stays in the map
     * as a key and is simply skipped by the scans.
     */
    private SparseBooleanArray storedStatusArray = new SparseBooleanArray();

    public static BillingStatus getInstance() {
        if (mInstance == null) {
            synchronized (BillingStatus.class) {
                if (mInstance == null) {
                    mInstance = new BillingStatus();
                }
            }
        }
        return mInstance;
    }

    private BillingStatus() {
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean isRunning) {
        setRunning(isRunning, null);
    }

    public String getRunningMethod() {
        return latestRunningMethod;
    }

    public void setRunning(boolean isRunning, String method) {
        // Clearing the flag also clears the method name, so after setRunning(false, ...)
        // getRunningMethod returns null.
        this.latestRunningMethod = (isRunning ? method : null);

        this.isRunning = isRunning;
    }

    public void putRunningStatus(int domain, boolean isRunning) {
        storedStatusArray.put(domain, isRunning);

        // The name is overwritten even when isRunning is false. After putRunningStatus(d, false),
        // getRunningMethod still names domain d.
        latestRunningMethod = NcDomain.valueOf(domain).name();
    }

    public boolean isRunningStatus(int domain) {
        // A domain that has never been stored reads as false.
        return storedStatusArray.get(domain, false);
    }

    public boolean isRunningStatus() {
        boolean isRunningStatus = false;

        // The scan visits every entry and does not stop early. For example, {1:false, 3:true}
        // gives true, and an empty map gives false.
        for (int i = 0; i < storedStatusArray.size(); i++) {
            int key = storedStatusArray.keyAt(i);

            // The logged flag is the result so far, taken before this key is checked.
            LogUtils.d(TAG, "isRunningStatus-> key: " + key + ", runningAtLeast: " + isRunningStatus);

            if (storedStatusArray.get(key, false) == true) {
                isRunningStatus = true;
            }
        }

        return isRunningStatus;
    }

    public boolean isRunningStatusWithoutExceptDomains(int... exceptDomains) {
        boolean isRunningStatus = false;

        for (int i = 0; i < storedStatusArray.size(); i++) {
            int key = storedStatusArray.keyAt(i);

            LogUtils.d(TAG, "isRunningStatusWithoutExceptDomains-> key: " + key + ", runningAtLeast: " + isRunningStatus);

            if (storedStatusArray.get(key, false) == true) {
                boolean isExcept = false;

                // With running domains 2 and 5, excepting 2 still leaves 5, so the result is true.
                // Excepting both 2 and 5 gives false. Calling with no arguments behaves like
                // isRunningStatus().
                for (int exceptDomain : exceptDomains) {
                    if (key == exceptDomain) {
                        isExcept = true;
                        break;
                    }
                }

                if (!isExcept) {
                    isRunningStatus = true;
                }
            }
        }

        return isRunningStatus;
    }

    public boolean isRunningStatusInDomains(int... inDomains) {
        boolean isRunningStatus = false;

        for (int i = 0; i < storedStatusArray.size(); i++) {
            int key = storedStatusArray.keyAt(i);

            LogUtils.d(TAG, "isRunningStatusInDomains-> key: " + key + ", runningAtLeast: " + isRunningStatus);

            if (storedStatusArray.get(key, false) == true) {
                // Called with no domains, this inner loop never runs, so the result is false.
                for (int inDomain : inDomains) {
                    if (key == inDomain) {
                        isRunningStatus = true;
                        break;
                    }
                }
            }
        }

        return isRunningStatus;
    }
}
