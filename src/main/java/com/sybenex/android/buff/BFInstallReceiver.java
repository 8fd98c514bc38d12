/*
 * Passes each install broadcast, with the same context and intent, first to a new Google Analytics
 * CampaignTrackingReceiver and then to a new TuneTracker.
 */
package com.sybenex.android.buff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.tune.TuneTracker;

public class BFInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        CampaignTrackingReceiver analyticsReceiver = new CampaignTrackingReceiver();
        analyticsReceiver.onReceive(context, intent);

        TuneTracker tuneReceiver = new TuneTracker();
        tuneReceiver.onReceive(context, intent);
    }
}
