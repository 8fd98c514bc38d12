package com.sybenex.android.mop;

/**
 * Receives the result of an SDK API call. One method, so Kotlin callers may pass a lambda.
 */
public interface NcCallback {
    void onCompleted(NcResult result);
}
