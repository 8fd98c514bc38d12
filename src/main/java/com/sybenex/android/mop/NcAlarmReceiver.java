/*
 * Receives an alarm broadcast and turns the "data" bundle it carries into a notification. The work
 * runs on a pool thread instead of the main thread. goAsync keeps the broadcast pending until the
 * background task calls finish. Along the way the bundle is logged, if logging is on, and recorded
 * as an API event, if that event is active.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.sybenex.android.mop.utils.LogUtils;

public class NcAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = NcAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Read here, on the receiver, so the background task later knows whether a result code is
        // expected.
        final boolean ordered = isOrderedBroadcast();
        // Lets the broadcast stay open after onReceive returns; the finish call at the end of the
        // task closes it.
        final PendingResult result = goAsync();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                LogUtils.d(TAG, "Alarm onReceive");
                // Hands the receiving context to the SDK before any of the SDK calls below run.
                NcPlatformSdk.setApplicationContextInternal(context);
                Bundle bundle = intent.getBundleExtra("data");
                // The key dump is built only when logging is enabled. For keys a=1 and b=null it
                // reads "a=1, b=null, ".
                if (bundle != null && NcEnvironment.get().getCurrentEnableLog()){
                    StringBuilder builder = new StringBuilder();
                    for (String key : bundle.keySet()){
                        builder.append(String.format("%s=%s, ", key, String.valueOf(bundle.get(key))));
                    }
                    LogUtils.d(TAG, String.format("received data [%s]", builder.toString()));
                }

                MetaData meta = MetaData.get().setApiInfo(TAG, "onReceive");
                if (ApiLogManager.get().isActive(meta) && intent != null){
                    ApiLogManager.get().event(meta, new String[]{"data"}, bundle);
                }

                if (bundle != null) {
                    // On S and later the notification is posted only while exact alarms may be
                    // scheduled; otherwise the bundle is dropped without a notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // S 해당
                        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (aManager.canScheduleExactAlarms()) {
                            NotificationManager.get(context).showNotification(context, 2, bundle);
                        }
                    } else { // S 미해당
                        NotificationManager.get(context).showNotification(context, 2, bundle);
                    }
                }

                // A result code is set only for ordered broadcasts.
                if (ordered) {
                    result.setResultCode(Activity.RESULT_OK);
                }
                result.finish();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
