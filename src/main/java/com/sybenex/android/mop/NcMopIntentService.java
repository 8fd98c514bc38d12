/*
 * Turns a push or local-notification delivery into an activity launch, running on the
 * IntentService worker thread. onHandleIntent registers the application context and clears stored
 * FCM messages for FCM deliveries. It then hands the intent to handleMessage, which reads a string
 * map from the intent, tags it with the delivery type and queues a push log for FCM push ids. The
 * target is tried in order: a landing URL opened as a view intent, then the click-action intent,
 * then the app's launch intent. The last two receive selected map entries as extras, and failures
 * are logged rather than thrown.
 */
package com.sybenex.android.mop;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sybenex.android.mop.utils.LogUtils;

import java.util.HashMap;

/**
 * 푸시 메시지를 수신 처리한다.
 */
public class NcMopIntentService extends IntentService {
    private static final String TAG = NcMopIntentService.class.getSimpleName();

    /**
     * Actions that callers put on the intent; only ACTION_LOCAL_NOTIFICATION is tested for type,
     * so any other action, including none, counts as FCM.
     */
    public static final String ACTION_LOCAL_NOTIFICATION = "com.sybenex.android.mop.ACTION_LOCAL_NOTIFICATION";
    public static final String ACTION_FCM_RECEIVE = "com.sybenex.android.mop.ACTION_FCM_RECEIVE";
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    private static final String KEY_TYPE = "type";
    private static final String TYPE_LOCAL = "Local";
    private static final String TYPE_FCM = "FCM";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_LANDING_URL = "landing_url";
    private static final String KEY_CLICK_ACTION = "click_action";
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_EXTRA_DATA = "extra_data";

    public NcMopIntentService() {
        // The name passed to IntentService labels its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        LogUtils.d(TAG, "onHandleIntent : " + intent.getAction() + " / " + intent.toString());

        final String action = intent.getAction();

        // Must precede handleMessage, whose SDK manager calls run after this point.
        NcPlatformSdk.setApplicationContextInternal(getApplicationContext());

        if (TextUtils.equals(action, ACTION_FCM_RECEIVE)) {
            NcPreference.removeFcmMessages();
        }

        handleMessage(intent);
    }

    private void handleMessage(final Intent intent) {
        try {
            final String action = intent.getAction();

            // Unchecked cast of the serialized map; if the extra is absent this is null, the put
            // below throws, and the catch logs it with no launch.
            HashMap<String, String> extraData = (HashMap<String, String>) intent.getSerializableExtra(BUNDLE_EXTRA_DATA);
            final String type;
            if (TextUtils.equals(action, ACTION_LOCAL_NOTIFICATION)) {
                type = TYPE_LOCAL;
            } else {
                type = TYPE_FCM;
            }
            // Stamped into the map so the type travels to the launched activity as an extra.
            extraData.put(KEY_TYPE, type);

            String eventPushId = extraData.get(KEY_PUSH_ID);
            // Only FCM deliveries with a non-empty push id are logged; local notifications never
            // are.
            if (TextUtils.equals(type, TYPE_FCM) && !TextUtils.isEmpty(eventPushId)) {
                MapManager.get().queuePushLog(extraData.get(KEY_PUSH_ID), null, null);
            }

            final String landingUrl = extraData.get(KEY_LANDING_URL);
            if (!TextUtils.isEmpty(landingUrl)) {
                final Intent landingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
                // NEW_TASK is required to start an activity from a service context.
                landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(landingIntent);
            } else {
                final String clickAction = extraData.get(KEY_CLICK_ACTION);
                if (!TextUtils.isEmpty(clickAction)) {
                    // A false result here means no activity resolved the action, so the launcher
                    // activity is used instead.
                    if (!startActivityWithExtraData(new Intent(clickAction), extraData)) { // NOTE : If there is no appropriate activity, the user should enter an entrance activity.
                        startLauncherActivity(extraData);
                    }
                } else {
                    startLauncherActivity(extraData);
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "Exception : ", e);
        }
    }

    private boolean startLauncherActivity(HashMap<String, String> extraData) {
        final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            return startActivityWithExtraData(launchIntent, extraData);
        } else {
            return false;
        }
    }

    /**
     * Copies four keys as extras and starts the activity; returns false on a null intent or
     * ActivityNotFoundException so callers can fall back.
     */
    private boolean startActivityWithExtraData(final Intent intent, final HashMap<String, String> extraData) {
        if (intent != null) {
            sendActivityDataset(intent, extraData, KEY_PUSH_ID);

            sendActivityDataset(intent, extraData, KEY_NOTIFICATION_ID);
            sendActivityDataset(intent, extraData, KEY_TYPE);

            sendActivityDataset(intent, extraData, KEY_EXTRA_DATA);

            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target, delivering the
            // extras to its onNewIntent instead of stacking a copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                LogUtils.w(TAG, "ActivityNotFoundException : ", e);
            }
        }

        return false;
    }

    private void sendActivityDataset(Intent intent, HashMap<String, String> extraData, String key) {
        // Missing or empty values are skipped, so the receiver sees no extra rather than an empty
        // string.
        if (!TextUtils.isEmpty(extraData.get(key))) {
            intent.putExtra(key, extraData.get(key));
        }
    }
}
