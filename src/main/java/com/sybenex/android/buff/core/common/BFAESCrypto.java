/*
 * Loads the native buffkey library when the class first initializes, then declares native methods
 * that each take a Context and return a byte array for release, debug, hybrid and ePub use.
 */
package com.sybenex.android.buff.core.common;

import android.content.Context;

public class BFAESCrypto {

    static {
        try {
            System.loadLibrary("buffkey");
        } catch (Throwable t) {
            // A failed load is only printed, so initialization still completes.
            t.printStackTrace();
        }
    }

    // Release
    public native byte[] getAlgorithmKey(Context context);
    public native byte[] getIvKey(Context context);

    // Debug
    public native byte[] getAlgorithmDebugKey(Context context);
    public native byte[] getIvDebugKey(Context context);

    // Release
    public native byte[] getHybridAlgorithmKey(Context context);

    // Debug
    public native byte[] getHybridAlgorithmDebugKey(Context context);

    // ePub
    public native byte[] getEpubIvKey(Context context);
    public native byte[] getEpubAlgorithmKey(Context context);

}
