/*
 * Stand-in for Google Play Games Services (v2), which no registry here serves: a sign-in service
 * that always answers as a player who is not signed in. Only the members the SDK calls.
 */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private static volatile boolean initialized;

    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }
}
