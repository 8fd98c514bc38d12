/*
 * Receives FCM messages and shows a notification only when the sender matches the configured FCM
 * sender id. For each message it copies the data payload, sets the SDK application context,
 * records the call with ApiLogManager when it is active, and then checks the sender before showing
 * the notification.
 */
package com.sybenex.android.mop;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Receiving push message service
 * Get notification(data) from FCM.
 */
public class NcMopFcmListenerService extends FirebaseMessagingService {
    private final static String TAG = NcMopFcmListenerService.class.getSimpleName();
    public NcMopFcmListenerService() {}

    @Override
    public void onNewToken(String s) {
        // The new token is only logged here.
        super.onNewToken(s);

        LogUtils.d(TAG, "onNewToken : "+s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final String from = remoteMessage.getFrom();
        final Map<String, String> dataMap = remoteMessage.getData();
        // The mutable copy goes to showNotification, while the original map is what the API log
        // records.
        HashMap<String, String> data = new HashMap<>(dataMap);
        LogUtils.d(TAG, "onMessageReceived - from : " + from + " / " + data);

        // Sets the context before the MetaData, ApiLogManager and NotificationManager calls below
        // use the SDK.
        NcPlatformSdk.setApplicationContextInternal(getApplicationContext());

        final MetaData meta = MetaData.get().setApiInfo(TAG, "onMessageReceived");
        if(ApiLogManager.get().isActive(meta)) {
            ApiLogManager.get().event(meta, new String[] { "from", "data" }, from, dataMap);
        }

        if (validateNotification(from)) {
            NotificationManager.get(getApplicationContext()).showNotification(getApplicationContext(), 1, data);
        } else {
            LogUtils.d(TAG,"validateNotification Failed, Expected : " + ResourceUtils.getFcmSenderId(this) + "Actual : " + from);
        }
    }

    private boolean validateNotification(String from) {
        // TextUtils.equals is null-tolerant, so a null sender matches only when the configured
        // sender id is also null.
        if (TextUtils.equals(from, ResourceUtils.getFcmSenderId(this))) {
            return true;
        } else {
            return false;
        }
    }
}
