/*
 * Stand-in for Tune's install tracker (an attribution/analytics service no registry serves): the
 * receiver of the store's install-referrer broadcast. It keeps the referrer the broadcast carries
 * in the app's own preferences and reports it to no server.
 */
package com.tune;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TuneTracker extends BroadcastReceiver {

    static final String PREFS = "tune_stand_in";
    static final String KEY_REFERRER = "install_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_REFERRER, referrer)
                .apply();
    }
}
