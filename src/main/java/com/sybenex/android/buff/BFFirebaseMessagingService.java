/*
 * Turns a Firebase data message into a status-bar notification. onMessageReceived waits one second
 * when the data map is non-empty, then showNotification reads the title, msg, url, type and image
 * keys, and acts only when type is "normal". It creates the default channel on Android O and
 * later, and builds a tap intent that opens MainActivity with the url as its data. On Android N
 * and later it first posts a summary notification with id 0 in group BUFF_NOTIF_GROUP, unless one
 * is already showing, then posts the message notification in the same group. The
 * notificationManager field is set again on each normal message and used only within that call.
 */
package com.sybenex.android.buff;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sybenex.android.buff.app.MainActivity;
import com.sybenex.android.buff.pref.NotificationIds;
import com.sybenex.android.buff.util.BitmapLoader;

import java.util.Map;

public class BFFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationManager notificationManager;

    /**
     * Passes a non-null token on to storeToken and ignores a null one.
     */
    @Override
    public void b(String token) {
        if (token != null) {
            storeToken(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message whose data map is null or empty is dropped without any notification.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            try {
                // Blocks the calling thread for one second before the notification is built. An
                // interrupt is only logged, and the notification still goes out.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            showNotification(remoteMessage.getData());
        }
    }

    private void showNotification(Map<String, String> dataMap) {
        String title, message, url, type, imageUri;
        // A missing title or msg becomes an empty string, so the builders below never receive null
        // text. url, type and image may stay null.
        if (dataMap.get("title") != null) {
            title = dataMap.get("title");
        } else {
            title = "";
        }
        if (dataMap.get("msg") != null) {
            message = dataMap.get("msg");
        } else {
            message = "";
        }
        url = dataMap.get("url");
        type = dataMap.get("type");
        imageUri = dataMap.get("image");

        // A missing type, or any type other than "normal", shows nothing.
        if (type != null) {
            if (type.equals("normal")) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (url == null || url.equals("")) {
                    url = "ncbuffapp://main";
                }

                // url 설정
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(Uri.parse(url));
                // Intent matching includes the data Uri, so messages with different urls get
                // distinct PendingIntents. Messages with the same url share one, which
                // FLAG_UPDATE_CURRENT refreshes.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                String channelId = getString(R.string.default_notification_channel_id);
                // Channel creation runs on every normal message. Creating a channel whose id
                // already exists does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.default_notification_channel_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Bitmap largeIcon = BitmapFactory.decodeResource(BFFirebaseMessagingService.this.getResources(),
                        R.mipmap.ic_launcher);

                NotificationCompat.Style extender;

                // With no image the message is shown in BigTextStyle. Otherwise the bitmap from
                // BitmapLoader.loadFromUrl, fetched on this thread, goes into BigPictureStyle.
                if ((imageUri == null) || (imageUri.equals(""))) {

                    extender = new NotificationCompat.BigTextStyle()
                            .a(message);

                } else {
                    Bitmap bitmapImage = BitmapLoader.loadFromUrl(imageUri);
                    extender = new NotificationCompat.BigPictureStyle()
                            .a(bitmapImage)
                            .a(message);
                }

                // Stays false below Android N, where the scan is skipped.
                boolean groupSummary = false;

                // 이미 그룹 요약 노티(id 0)가 떠 있는지 확인
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Only an id-0 notification whose group equals "BUFF_NOTIF_GROUP" counts
                    // as an existing summary.
                    StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                    // The loop keeps going after a match. A match only ever sets the flag to true.
                    for (StatusBarNotification activeNotification : activeNotifications) {
                        if (activeNotification.getId() == 0) {
                            if ("BUFF_NOTIF_GROUP".equals(activeNotification.getNotification().getGroup())) {
                                groupSummary = true;
                            }
                        }
                    }
                }

                // Below Android N neither the scan nor the summary runs, so message notifications
                // are posted without a summary.
                if ((!groupSummary) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                    Notification groupNoti =
                            new NotificationCompat.Builder(this, channelId)
                                    .setStyle(extender)
                                    .setLargeIcon(largeIcon)
                                    .a(R.drawable.ic_stat_gcm)
                                    .a((CharSequence) "BUFF")
                                    .setSound(ringUri)
                                    .a("BUFF_NOTIF_GROUP")
                                    .c(true)
                                    .a(true)
                                    .a();
                    // Id 0 is the slot the scan above checks. A message notification posted with
                    // id 0 would replace this summary.
                    notificationManager.notify(0, groupNoti);
                }

                // Only this notification is given pendingIntent. It joins the summary through the
                // same BUFF_NOTIF_GROUP key.
                Notification notification =
                        new NotificationCompat.Builder(this, channelId)
                                .setStyle(extender)
                                .setLargeIcon(largeIcon)
                                .a(R.drawable.ic_stat_gcm)
                                .c(title)
                                .b((CharSequence) message)
                                .a((CharSequence) title)
                                .a(pendingIntent)
                                .setSound(ringUri)
                                .a("BUFF_NOTIF_GROUP")
                                .a(true)
                                .a();
                // The id comes from NotificationIds.getNextId(this). Whether successive messages
                // stack or replace one another depends on the ids it returns.
                notificationManager.notify(NotificationIds.getNextId(this), notification);
            }
        }
    }

    private void storeToken(String token) {

    }
}
