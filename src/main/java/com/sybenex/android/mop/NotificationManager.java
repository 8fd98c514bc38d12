/*
 * Schedules local notifications through AlarmManager and turns FCM or alarm payloads, held as
 * string maps, into posted notifications. The registration methods put title, message, icon and a
 * fixed set of options into a Bundle on a broadcast PendingIntent. That PendingIntent uses the
 * notification id as its request code, so a later unregister with the same id can match it.
 * showNotification converts the payload to NotificationData, checks whether it may be shown, and
 * then either posts it at once or hands it to an AsyncTask that first downloads a picture. On API
 * 23 and below, messages are merged into one inbox notification; on newer versions each one is a
 * child of a group summary.
 */
package com.sybenex.android.mop;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
class NotificationManager extends BaseManager {
    private static final String TAG = NotificationManager.class.getSimpleName();

    // Values stored under KEY_TYPE in the click intent; any action other than the local one is
    // tagged as FCM there.
    static final String TYPE_FCM = "FCM";
    static final String TYPE_LOCAL = "Local";
    // Used as the id of the group summary, and on API 23 and below also as the id of every FCM
    // notification, so each new push replaces the last one.
    static final int FCM_NOTIFICATION_ID = Integer.MIN_VALUE;

    // Intent Action
    static final String ACTION_LOCAL_NOTIFICATION = "com.sybenex.android.mop.ACTION_LOCAL_NOTIFICATION";
    // Action for pushType 1. It selects the FCM-only steps: the fixed id on old APIs, and on API
    // 31+ clearing stored messages.
    public static final String ACTION_FCM_RECEIVE = "com.sybenex.android.mop.ACTION_FCM_RECEIVE";

    // Bundle Keys
    static final String KEY_NOTIFICATION_ID = "notification_id";
    static final String KEY_TYPE = "type";
    static final String KEY_TITLE = "title";
    static final String KEY_MESSAGE = "message";
    static final String KEY_ICON = "icon";
    static final String KEY_LARGE_ICON = "large_icon";
    static final String KEY_TICKER = "ticker";
    static final String KEY_IMAGE_URL = "image_url";
    static final String KEY_COLOR = "color";
    // Only the exact text "true" lets the notification show while the app is not in the
    // background; null or any other text does not.
    static final String KEY_FOREGROUND = "foreground";
    // Exactly "true" turns on BigTextStyle, unless an inbox or picture style set later replaces
    // it.
    static final String KEY_BIG_TEXT = "big_text";
    static final String KEY_PUSH_ID = "push_id";
    static final String KEY_LANDING_URL = "landing_url";
    static final String KEY_CLICK_ACTION = "click_action";
    static final String KEY_EXTRA_DATA = "extra_data";
    // Repeating needs exactly "true". The interval method reads repeat_interval in seconds, and
    // the calendar method reads repeat_unit.
    static final String KEY_REPEAT = "repeat";
    static final String KEY_REPEAT_INTERVAL = "repeat_interval";
    static final String KEY_REPEAT_UNIT = "repeat_unit";

    // 알람 등록 속성
    static final long SECOND = 1;
    // Periods are in seconds. Callers multiply by SECOND and 1000 to get milliseconds, so WEEK
    // becomes 604800 * 1000 = 604800000 ms, computed in long arithmetic.
    static final long MINUTE = 60;
    static final long HOUR = MINUTE * 60;
    static final long DAY = HOUR * 24;
    static final long WEEK = DAY * 7;

    // Written under the class lock in get(); volatile makes the finished instance visible to
    // threads that read it outside the lock.
    private static volatile NotificationManager instance;
    // Every builder here posts to this channel, which is used as both the channel id and its
    // user-visible name.
    private static final String PRIMARY_CHANNEL_ID = "sybenex";

    // Static and set by the constructor, so it keeps the Context from the first get() call; the
    // other methods use their own context parameter instead.
    private static Context mContext;

    private NotificationManager(Context context) {
        mContext = context;

        // Android O 부터는 채널 등록을 해주어야 한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older versions skip this step.
            NotificationChannel primaryChannel = new NotificationChannel(
                    PRIMARY_CHANNEL_ID,
                    PRIMARY_CHANNEL_ID,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT);
            primaryChannel.setShowBadge(true);
            getManager(mContext).createNotificationChannel(primaryChannel);
        }
    }

    // Double-checked locking: the outer check avoids the lock once the instance exists, and the
    // inner check stops two racing threads from each building one. The context passed on later
    // calls is ignored.
    static NotificationManager get(Context context) {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null)
                    instance = new NotificationManager(context);
            }
        }
        return instance;
    }

    /**
     * HashMap => Bundle
     */
    void registerLocalNotificationWithInterval(Context context, int seconds, int notificationId,
                                               String title, String message, String iconImageName,
                                               Map<String, String> options, NcCallback callback, MetaData metaData) {
        // From API 31, exact alarms need the user's permission. When a callback is given, a
        // missing permission is reported as RESOURCE_DENY before anything is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            if (!alarmManager.canScheduleExactAlarms() && callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.RESOURCE_DENY, "permission error"));
                return;
            }
        }

        // Options go in first and the fixed fields after, so title, message, icon and id always
        // come from the parameters. The id is stored as a string because generateNotificationData
        // parses it back from one.
        Bundle extraData = getPayloadFromOptions(options);
        extraData.putString(KEY_NOTIFICATION_ID, String.valueOf(notificationId));
        extraData.putString(KEY_TITLE, title);
        extraData.putString(KEY_MESSAGE, message);
        extraData.putString(KEY_ICON, iconImageName);

        Intent intent = new Intent(context, NcAlarmReceiver.class);
        intent.putExtra("data", extraData);
        // The request code is notificationId and the target is NcAlarmReceiver, the same pair that
        // unregisterLocalNotification rebuilds. FLAG_CANCEL_CURRENT drops an earlier PendingIntent
        // with that pair, so a re-registration carries the new extras; API 31+ requires a
        // mutability flag.
        PendingIntent pending = PendingIntent.getBroadcast(context, notificationId, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_CANCEL_CURRENT);

        // The trigger time is now plus the delay. A delay of 0 gives the current time, and a past
        // time fires as soon as the alarm is set.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);

        int repeatInterval = 0;
        // A missing or non-numeric repeat_interval leaves 0, which falls back to a single alarm.
        try {
            repeatInterval = Integer.parseInt(extraData.getString(KEY_REPEAT_INTERVAL));
        } catch (Exception ignore) {
        }

        try {
            // The alarm repeats only when repeat is exactly "true" and the interval is positive.
            // For example, repeat_interval "90" gives 90 * 1 * 1000 = 90000 ms between alarms,
            // with the first one after the given seconds. SECOND widens the int to long before the
            // multiplication.
            if (TextUtils.equals(extraData.getString(KEY_REPEAT), "true") && repeatInterval > 0) {
                setRepeatingAlarm(context, calendar.getTimeInMillis(), (repeatInterval * SECOND * 1000), pending);
            } else {
                setAlarm(context, calendar.getTimeInMillis(), pending);
            }
        } catch (Exception e) {
            // Any exception from scheduling is reported with this one message, whatever its cause.
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.UNKNOWN, "Exceeding the number of alarms that can be registered."));
            }
            return;
        }

        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
        }
    }

    // Schedules at the given Calendar time. When repeating, only its minute, hour and weekday
    // fields are used, to find the next matching time from now.
    void registerLocalNotificationWithCalendar(Context context, Calendar calendar, int notificationId,
                                               String title, String message, String iconImageName,
                                               Map<String, String> options, NcCallback callback, MetaData metaData) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms() && callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.RESOURCE_DENY, "permission error"));
                return;
            }
        }

        Bundle extraData = getPayloadFromOptions(options);
        extraData.putString(KEY_NOTIFICATION_ID, String.valueOf(notificationId));
        extraData.putString(KEY_TITLE, title);
        extraData.putString(KEY_MESSAGE, message);
        extraData.putString(KEY_ICON, iconImageName);

        Intent intent = new Intent(context, NcAlarmReceiver.class);
        intent.putExtra("data", extraData);
        PendingIntent pending = PendingIntent.getBroadcast(context, notificationId, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_CANCEL_CURRENT);

        // repeatCalendar starts at now, in the requested calendar's time zone, so the hour and
        // weekday copied into it mean the same local time.
        String repeatUnit = extraData.getString(KEY_REPEAT_UNIT);
        Calendar repeatCalendar = Calendar.getInstance(calendar.getTimeZone());
        long repeatSeconds = 0l;

        // Seconds and milliseconds are zeroed on both calendars so repeats land on the whole
        // minute; the caller's Calendar object is modified as well.
        if (TextUtils.equals(extraData.getString(KEY_REPEAT), "true") && repeatUnit != null) {
            repeatCalendar.set(Calendar.SECOND, 0);
            repeatCalendar.set(Calendar.MILLISECOND, 0);

            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            switch (repeatUnit) {
                // Example for hour: it is now 10:40 and the requested minute is 15. That gives
                // 10:15, which has passed, so the first alarm is 11:15 and then every 3600000 ms.
                case "hour":
                    repeatSeconds = HOUR;
                    repeatCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));

                    if (repeatCalendar.getTimeInMillis() < Calendar.getInstance(calendar.getTimeZone()).getTimeInMillis()) {
                        repeatCalendar.add(Calendar.HOUR_OF_DAY, 1);
                    }

                    break;

                // Day keeps the hour and minute: a request for 08:30 made at 09:00 gives tomorrow
                // at 08:30, repeating every 86400000 ms. The requested date itself is not used.
                case "day":
                    repeatSeconds = DAY;
                    repeatCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    repeatCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));

                    if (repeatCalendar.getTimeInMillis() < Calendar.getInstance(calendar.getTimeZone()).getTimeInMillis()) {
                        repeatCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    }

                    break;

                // Week also copies the weekday. If that day and time in the current week has
                // already passed, the alarm moves a week ahead, repeating every 604800000 ms.
                case "week":
                    repeatSeconds = WEEK;
                    repeatCalendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));
                    repeatCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    repeatCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));

                    if (repeatCalendar.getTimeInMillis() < Calendar.getInstance(calendar.getTimeZone()).getTimeInMillis()) {
                        repeatCalendar.add(Calendar.WEEK_OF_YEAR, 1);
                    }

                    break;

                // An unknown unit leaves repeatSeconds at 0, so the alarm below fires once at the
                // requested time.
                default:
                    LogUtils.w(TAG, "Optional value repeat_unit should be \"none\", \"hour\", \"day\" or \"week\" [repeat_unit=%s]", repeatUnit);
                    break;
            }
        }

        try {
            // Repeating alarms start at repeatCalendar. One-shot alarms use the requested
            // calendar, whose seconds are left as given when repeat is off.
            if (repeatSeconds > 0) {
                setRepeatingAlarm(context, repeatCalendar.getTimeInMillis(), (repeatSeconds * SECOND * 1000), pending);
            } else {
                setAlarm(context, calendar.getTimeInMillis(), pending);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.UNKNOWN, "Exceeding the number of alarms that can be registered."));
            }
            return;
        }

        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
        }
    }

    // Builds an intent for the same receiver and request code used at registration; extras take no
    // part in PendingIntent matching, so none are needed. The callback gets success whether or not
    // an alarm existed.
    void unregisterLocalNotification(Context context, int notificationId, NcCallback callback, MetaData metaData) {
        AlarmManager manager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent(context, NcAlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, notificationId, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_CANCEL_CURRENT);

        // Removes the alarm first, then cancels the PendingIntent itself.
        manager.cancel(pending);
        pending.cancel();
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
        }
    }

    // RTC_WAKEUP takes wall-clock milliseconds and wakes the device to deliver the alarm.
    private void setAlarm(Context context, long timeInMillis, PendingIntent pendingIntent) throws Exception {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
    }

    // From API 19, setRepeating delivery is inexact, so repeats may drift from the exact interval.
    private void setRepeatingAlarm(Context context, long triggerTime, long interval, PendingIntent pendingIntent) throws Exception {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                triggerTime, interval, pendingIntent);
    }

    // Null options give an empty Bundle. Only these ten keys are copied, so image_url,
    // click_action and landing_url never reach a local notification; absent keys are stored as
    // null.
    private Bundle getPayloadFromOptions(Map<String, String> options) {
        Bundle payload = new Bundle();

        if (options == null) {
            return payload;
        }

        payload.putString(KEY_REPEAT, options.get(KEY_REPEAT));
        payload.putString(KEY_REPEAT_INTERVAL, options.get(KEY_REPEAT_INTERVAL));
        payload.putString(KEY_REPEAT_UNIT, options.get(KEY_REPEAT_UNIT));
        payload.putString(KEY_LARGE_ICON, options.get(KEY_LARGE_ICON));
        payload.putString(KEY_TICKER, options.get(KEY_TICKER));
        payload.putString(KEY_COLOR, options.get(KEY_COLOR));
        payload.putString(KEY_FOREGROUND, options.get(KEY_FOREGROUND));
        payload.putString(KEY_BIG_TEXT, options.get(KEY_BIG_TEXT));
        payload.putString(KEY_PUSH_ID, options.get(KEY_PUSH_ID));
        payload.putString(KEY_EXTRA_DATA, options.get(KEY_EXTRA_DATA));

        return payload;
    }

    // Returns null only when extras is null. The id comes from notification_id and falls back to 0
    // when missing or non-numeric, so all such notifications share id 0 and replace one another.
    NotificationData generateNotificationData(Context context, String action, HashMap<String, String> extras) {
        if (extras == null) return null;

        NotificationData notificationData = new NotificationData();

        try {
            notificationData.id = Integer.parseInt(extras.get(KEY_NOTIFICATION_ID));
        } catch (Exception ignore) {
            notificationData.id = 0;
        }

        // On API 23 and below every notification is inbox-grouped, and FCM ones also take the
        // summary's id.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // API 23 이하에서는 Inbox Style 로 메시지를 병합한다.
            notificationData.isInboxGrouped = true;
            if (TextUtils.equals(action, ACTION_FCM_RECEIVE)) {
                // 기존 알림을 교체하기 위해 요약 알림 id 와 같은 id 로 둔다.
                notificationData.id = FCM_NOTIFICATION_ID;
            }
        }

        notificationData.title = extras.get(KEY_TITLE);
        notificationData.message = extras.get(KEY_MESSAGE);
        notificationData.iconResName = extras.get(KEY_ICON);
        notificationData.largeIconResName = extras.get(KEY_LARGE_ICON);
        notificationData.ticker = extras.get(KEY_TICKER);
        // Compared by content: only "true" gives true, while null or any other text gives false.
        notificationData.foreground = TextUtils.equals(extras.get(KEY_FOREGROUND), "true");
        notificationData.bigText = TextUtils.equals(extras.get(KEY_BIG_TEXT), "true");
        notificationData.imageUrl = extras.get(KEY_IMAGE_URL);
        notificationData.clickAction = extras.get(KEY_CLICK_ACTION);

        // A missing or unparseable color leaves the int default of 0.
        try {
            notificationData.color = Color.parseColor(extras.get(KEY_COLOR));
        } catch (Exception ignore) {
        }

        notificationData.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On API 31+ a tap opens an activity directly, and building that intent also adds the type
        // key to extras. Below that, a tap starts NcMopIntentService with the action and the whole
        // map. FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationData.pendingIntent = getPendingIntentActivity(context, notificationData.id, action, extras);
        } else {
            Intent i = new Intent(context, NcMopIntentService.class);
            i.setAction(action);
            i.putExtra("bundle_extra_data", extras);
            notificationData.pendingIntent = PendingIntent.getService(
                    context,
                    notificationData.id,
                    i,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        return notificationData;
    }

    // Flattens the Bundle into strings with toString, keeping null values as null, so both payload
    // forms share one path.
    boolean showNotification(Context context, int pushType, Bundle data) {
        HashMap<String, String> extras = new HashMap<>();
        if (data != null) {
            for (String key : data.keySet()) {
                Object value = data.get(key);
                extras.put(key, value == null ? null : value.toString());
            }
        }
        return showNotification(context, pushType, extras);
    }

    boolean showNotification(Context context, int pushType, HashMap<String, String> data) {
        String action = null;
        // pushType 1 is FCM and 2 is local. Any other value leaves action null: on API 31+ the
        // click intent then labels it FCM, but the FCM id on old APIs and the clearing of stored
        // messages are not applied.
        if (pushType == 1) {
            action = ACTION_FCM_RECEIVE;
        } else if (pushType == 2) {
            action = ACTION_LOCAL_NOTIFICATION;
        }
        NotificationData notificationData = generateNotificationData(context, action, data);
        if (notificationData == null) {
            LogUtils.w(TAG, "Alarm received but data is null[notificationData == null]");
            return false;
        }

        // Unless foreground is "true", nothing is shown while Utils.isAppIsInBackground reports
        // false, and false is returned just as for rejected data.
        if (!notificationData.foreground && !Utils.isAppIsInBackground(context)) {
            // 백그라운드 알림 여부 체크
            return false;
        }

        // All three are required; otherwise the payload is dropped and false is returned.
        if (TextUtils.isEmpty(notificationData.iconResName)
                || TextUtils.isEmpty(notificationData.title)
                || TextUtils.isEmpty(notificationData.message)) {
            LogUtils.e(TAG, "Icon resource name, title or message cannot be null or empty. Please check your parameters.");
            return false;
        }

        int icon = ResourceUtils.getDrawableResId(context, notificationData.iconResName);
        // A result of 0 means no drawable has that name, so the bundled default drawable is used
        // instead.
        if (icon == 0) {
            LogUtils.e(TAG, "Resource of notification icon can not found. Please check file and name. Set as default image.");
            icon = ResourceUtils.getDrawableResId(context, "ncmop_notification_default");
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setSmallIcon(icon);

        // Large Icon
        if (!TextUtils.isEmpty(notificationData.largeIconResName)) {
            int resId = ResourceUtils.getDrawableResId(context, notificationData.largeIconResName);
            if (resId == 0) {
                // drawable 이 아닌 경우 mipmap 으로 풀백
                resId = ResourceUtils.getMipmapResId(context, notificationData.largeIconResName);
            }
            if (resId != 0) {
                // 유효한 경우에만 적용
                Bitmap bm = ResourceUtils.getBitmapFromResource(context, resId);
                notificationBuilder.setLargeIcon(bm);
            }
        }

        notificationBuilder.setTicker(notificationData.ticker);
        notificationBuilder.setContentTitle(notificationData.title);

        if (!TextUtils.isEmpty(notificationData.message)) {
            // The message is treated as HTML, so for example "<b>Sale</b>" shows as bold text.
            Spanned message = Html.fromHtml(notificationData.message);

            notificationBuilder.setContentText(message);

            if (notificationData.isInboxGrouped) {
                // 이전 api version 관련 동작은 기존 방식대로 진행 함
                getManager(context).cancelAll();

                // cancelAll just before this removes every notification the app has posted, so
                // only the rebuilt one remains.
                NcPreference.putFcmMessage(notificationData.message);
                ArrayList<String> messages = NcPreference.getFcmMessages();

                if (messages.size() > 1) {
                    // 그룹화 조건 : 메시지를 누적했을 때 2 개 이상
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    inboxStyle.setBigContentTitle(notificationData.title);
                    for (String line : messages) {
                        inboxStyle.addLine(Html.fromHtml(line));
                    }
                    // The badge number is the count of stored messages, for example 3 after three
                    // pushes since the list was last cleared.
                    notificationBuilder.setNumber(messages.size());
                    notificationBuilder.setStyle(inboxStyle);
                } else {
                    if (notificationData.bigText) {
                        notificationBuilder.setStyle(getBigTextStyle(notificationData.title, message));
                    }
                }
            } else {
                // On newer APIs a summary with the fixed FCM id is posted again on every call, and
                // the child joins the same group, named after the package, so the system bundles
                // them.
                android.app.NotificationManager notificationManager = getManager(context);

                // 그룹 요약 notification 노출
                NotificationCompat.Builder notificationSummaryBuilder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID);
                notificationSummaryBuilder.setGroupSummary(true);
                notificationSummaryBuilder.setGroup(context.getPackageName());
                notificationSummaryBuilder.setSmallIcon(icon);
                notificationManager.notify(FCM_NOTIFICATION_ID, notificationSummaryBuilder.build());

                notificationBuilder.setGroup(context.getPackageName());

                if (notificationData.bigText) {
                    notificationBuilder.setStyle(getBigTextStyle(notificationData.title, message));
                }

                // The count comes from the stored list. For FCM on API 31+, that list was cleared
                // while the click intent was being built, just before this append.
                NcPreference.putFcmMessage(notificationData.message);
                notificationBuilder.setNumber(NcPreference.getFcmMessages().size());
                notificationBuilder.setGroupSummary(false); // 요약에 해당하지 않도록 설정
            }
        }

        notificationBuilder.setSound(notificationData.sound);
        notificationBuilder.setColor(notificationData.color);
        notificationBuilder.setContentIntent(notificationData.pendingIntent);
        notificationBuilder.setAutoCancel(true);

        // Without an image the notification is posted now. Cancelling first means an older one
        // with this id is removed and the new one is posted fresh.
        if (TextUtils.isEmpty(notificationData.imageUrl)) {
            final android.app.NotificationManager notificationManager = getManager(context);
            notificationManager.cancel(notificationData.id);
            notificationManager.notify(notificationData.id, notificationBuilder.build());
        } else {
            // With an image, posting waits for the download in GeneratePictureStyleNotification,
            // so true here only means posting has started.
            new GeneratePictureStyleNotification(context, notificationData, notificationBuilder).execute(notificationData.imageUrl);
        }

        return true;
    }

    private NotificationCompat.BigTextStyle getBigTextStyle(String contentTitle, Spanned message) {
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(contentTitle);
        bigStyle.bigText(message);
        return bigStyle;
    }

    private android.app.NotificationManager getManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * 안드로이드 S+ 에서 알림 클릭 시 Activity 를 직접 실행하는 PendingIntent 를 만든다.
     */
    private PendingIntent getPendingIntentActivity(Context context, int notificationId, String action, HashMap<String, String> extras) {
        // The stored FCM message list is cleared when the intent is built, not when the
        // notification is tapped.
        if (TextUtils.equals(action, ACTION_FCM_RECEIVE)) {
            NcPreference.removeFcmMessages();
        }

        Intent intent = null;

        String type;
        if (TextUtils.equals(action, ACTION_LOCAL_NOTIFICATION)) {
            type = TYPE_LOCAL;
        } else {
            type = TYPE_FCM;
        }
        // The type is written into the caller's map, so it also travels in the extras used later,
        // such as the service intent's payload.
        extras.put(KEY_TYPE, type);

        String pushId = extras.get(KEY_PUSH_ID);
        // For FCM with a push id, a push log is queued at build time, before any tap.
        if (TextUtils.equals(type, TYPE_FCM) && !TextUtils.isEmpty(pushId)) {
            MapManager.get().queuePushLog(extras.get(KEY_PUSH_ID), null, null);
        }

        String landingUrl = extras.get(KEY_LANDING_URL);
        // Target order: landing_url opens a VIEW intent; otherwise click_action names an activity
        // class; otherwise the app's launcher activity is used.
        if (!TextUtils.isEmpty(landingUrl)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String clickAction = extras.get(KEY_CLICK_ACTION);
            if (!TextUtils.isEmpty(clickAction)) {
                intent = startActivityWithExtraData(context, clickAction);
            } else {
                intent = getLauncherActivity(context);
            }
        }

        // Only non-empty values are copied, as string extras, so the activity receives push_id,
        // notification_id, type and extra_data but no other payload keys.
        sendActivityDataset(intent, extras, KEY_PUSH_ID);
        sendActivityDataset(intent, extras, KEY_NOTIFICATION_ID);
        sendActivityDataset(intent, extras, KEY_TYPE);
        sendActivityDataset(intent, extras, KEY_EXTRA_DATA);

        // CLEAR_TOP together with SINGLE_TOP reuses a running instance of the target and delivers
        // the intent to onNewIntent, instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code notificationId keeps one PendingIntent per id; UPDATE_CURRENT swaps in
        // these extras, and IMMUTABLE is required from API 31.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Intent getLauncherActivity(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    // Resolves className by reflection. An unknown class falls back to the launcher intent, and a
    // null context returns null.
    private Intent startActivityWithExtraData(Context context, String className) {
        Intent intent = null;
        try {
            if (context != null)
                intent = new Intent(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // 에러가 나는 경우 런처 액티비티를 실행.
            intent = getLauncherActivity(context);
        }
        return intent;
    }

    private void sendActivityDataset(Intent intent, HashMap<String, String> extras, String key) {
        if (!TextUtils.isEmpty(extras.get(key))) {
            intent.putExtra(key, extras.get(key));
        }
    }

    // Parsed form of one payload: filled by generateNotificationData, then read by
    // showNotification and, for image notifications, by GeneratePictureStyleNotification.
    private static class NotificationData implements Serializable {
        public int id;
        public String title;

        public String message;
        public boolean bigText = false;

        public String iconResName;
        public String largeIconResName;
        public Uri sound;
        public String ticker;
        /**
         * This stays 0 when the payload's color is missing or invalid.
         */
        public int color;

        public PendingIntent pendingIntent;

        public String imageUrl;
        public String clickAction;

        public boolean foreground = false;
        /**
         * True on API 23 and below, where it sends showNotification down the inbox path.
         */
        public boolean isInboxGrouped = false;
    }

    // Downloads the image off the main thread and posts the notification from onPostExecute; it is
    // an inner class so it can call getManager.
    private class GeneratePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {
        private Context context;
        private NotificationData notificationData;
        private NotificationCompat.Builder builder;

        private GeneratePictureStyleNotification(Context context, NotificationData notificationData, NotificationCompat.Builder builder) {
            this.context = context;
            this.builder = builder;
            this.notificationData = notificationData;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // With no URL the bitmap is null, and the notification is still posted, without a
            // picture.
            if (params == null || params.length < 1) {
                return null;
            }

            InputStream in = null;
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            // Any failure, from a bad URL to an image that can't be decoded, is logged and leaves
            // bitmap null; the finally block closes the stream and connection either way.
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogUtils.e(TAG, "GeneratePictureStyleNotification doInBackground Exception : ", e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "GeneratePictureStyleNotification doInBackground Exception : ", e);
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // The foreground rule is checked again because the app's state may have changed during
            // the download.
            if (!notificationData.foreground && !Utils.isAppIsInBackground(context)) {
                // 백그라운드 수신 설정 처리
                return;
            }

            // A failed download still posts the notification, just without BigPictureStyle.
            if (result != null) {
                final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(result);
                bigPictureStyle.setBigContentTitle(notificationData.title);
                // This style replaces any inbox or big-text style set on the builder earlier.
                bigPictureStyle.setSummaryText(Html.fromHtml(notificationData.message));
                builder.setStyle(bigPictureStyle);
            }

            final android.app.NotificationManager notificationManager = getManager(context);
            notificationManager.cancel(notificationData.id);
            notificationManager.notify(notificationData.id, builder.build());
        }
    }
}
