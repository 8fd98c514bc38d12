/*
 * Receives push messages, stores each data message as a Notification row and raises the app's
 * notification badge, then shows a system notification only for messages whose type is "normal".
 * onMessageReceived fetches the database, waits one second and hands the data map to
 * sendNotification. That method downloads the optional icon and image, picks a big-picture or
 * big-text style, and on Android N and later posts a group summary under the NOTIFICATION_ID field
 * when none is active. Each message is then posted as a grouped child, using custom RemoteViews
 * from customNotification when a picture was loaded, and tapping it broadcasts the deep link to
 * BuffApplication.FCMNotificationBroadcastReceiver.
 */
package com.sybenex.android.buff.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SplashActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.util.BFBitmapUtils
import com.sybenex.android.buff.util.BFLayoutUtils

import java.text.SimpleDateFormat
import java.util.Date

class BFFirebaseMessagingService: FirebaseMessagingService() {

    private var mNotificationManager: NotificationManager? = null
    /**
     * Id of the group summary; it starts at 0, and the child notifications use separate ids taken
     * from UserPreference.
     */
    var NOTIFICATION_ID: Int = 0
        private set
    /**
     * The summary and the children share this key so the system bundles them.
     */
    private val NOTIFICATION_GROUP_KEY = "BUFF_NOTIF_GROUP"
    private val self: Context = this

    private var db: BFDatabase? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Set before sendNotification, whose storing step runs only when this is non-null.
        db = BFDatabase.getInstance(self)

        // Messages with an empty data map are ignored.
        if (remoteMessage.data != null && remoteMessage.data.size > 0) {
            try {
                // Pauses one second before building; an interrupt is printed and the notification
                // still goes out.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            sendNotification(remoteMessage.data)
        }
    }

    private fun sendRegistrationToServer(token: String) {
    }

    /**
     * Send Notification
     */
    private fun sendNotification(data: Map<String, String>) {
        // title and msg default to empty strings, while the other keys stay null when absent.
        val title = data["title"] ?: ""
        val msg = data["msg"] ?: ""
        val url = data["url"]
        val type = data["type"]
        val image = data["image"]
        val largeIcon = data["large_icon"]

        val notification = Notification(
            title = title,
            message = msg,
            url = url,
            bigImage = image,
            largeIcon = largeIcon,
            date = System.currentTimeMillis(),
            type = type
        )
        // Every data message is stored and flips the badge, both in the RxBase stream and in
        // preferences, before the type check, so non-normal messages appear in the app list
        // without a system notification.
        db?.let {
            RxBase.notificationBadge().onNext(true)
            UserPreference.setNotificationBadge(applicationContext, true)
            it.notificationDao().insert(notification)
        }

        // Only type "normal" goes on to a system notification, and a missing type also stops here.
        if(type == null || type != "normal") return

        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A null or empty url falls back to the app's main URL scheme string.
        val deepLinkUrl = if((url == null) || url == "") getString(R.string.app_urlscheme_main) else url
        val ctx = self
        // Building the intent also stores the title in the BuffInfo singleton, so it holds the
        // title of the latest push shown.
        val notificationIntent = Intent(ctx, BuffApplication.FCMNotificationBroadcastReceiver::class.java).apply {
                BuffInfo.getInstance().pushTitle = title
                this.data = Uri.parse(deepLinkUrl) }
        // With request code 0 and FLAG_UPDATE_CURRENT, pushes whose deep links match share one
        // refreshed PendingIntent, while different URLs give different PendingIntents because the
        // data URI is part of intent matching.
        val contentIntent = PendingIntent.getBroadcast(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // create the push notification channel
        val CHANNEL_ID = ctx.getString(R.string.default_notification_channel_id)

        // Channels exist only from Android O; on earlier versions the channel id passed to the
        // builders is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            val notificationChannel = NotificationChannel(CHANNEL_ID, ctx.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager!!.createNotificationChannel(notificationChannel)
        }

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Set the notification image
        var largeBitmap: Bitmap?
        largeBitmap = if (largeIcon != null && largeIcon != "") {
            // Falls back to the app icon when the download returns null.
            BFBitmapUtils.getBitmapFromURL(largeIcon) ?: BitmapFactory.decodeResource(ctx.resources, R.mipmap.app_icon)
        } else BitmapFactory.decodeResource(ctx.resources, R.mipmap.app_icon)

        var bigPicture: Bitmap? = null
        val imageUrl = image
        val style: NotificationCompat.Style
        // Example: an image url that downloads gives BigPictureStyle with msg as the summary,
        // while a missing url or a failed download both give BigTextStyle with the full msg.
        style = if (imageUrl != null && imageUrl != "") {
            bigPicture = BFBitmapUtils.getBitmapFromURL(imageUrl)
            if (bigPicture != null) {
                NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(msg)
            } else {
                NotificationCompat.BigTextStyle().bigText(msg)
            }
        } else {
            NotificationCompat.BigTextStyle().bigText(msg)
        }

        var isGroupActive = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Looks for an active notification that has the summary id and the group key; if one
            // is found, no new summary is posted.
            val notifications = mNotificationManager!!.activeNotifications
            for (notification in notifications) {
                if (notification.id == NOTIFICATION_ID) {
                    if (notification.notification.group != null) {
                        if (notification.notification.group == NOTIFICATION_GROUP_KEY) {
                            // 그룹 Summary Exists
                            isGroupActive = true
                        }
                    }
                }
            }
        }

        // The summary opens SplashActivity in a fresh task rather than the deep link; with a
        // picture it uses the small custom layout, otherwise a plain title of BUFF with the large
        // icon.
        if (isGroupActive == false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Add new group summary push notification
            val resultIntent = Intent(ctx, SplashActivity::class.java)
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val builder: NotificationCompat.Builder
            if (bigPicture != null) {
                val mRV = RemoteViews(packageName, R.layout.push_notification_layout)
                mRV.setTextViewText(R.id.content_title_textview, title)
                mRV.setTextViewText(R.id.content_msg_textview, msg)
                mRV.setImageViewBitmap(R.id.big_imageview, bigPicture)
                builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                        .setStyle(style).setSmallIcon(R.drawable.ic_stat_gcm)
                        .setSound(alarmSound)
                        .setCustomContentView(mRV)
                        .setGroup(NOTIFICATION_GROUP_KEY)
                        .setGroupSummary(true)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                mNotificationManager!!.notify(NOTIFICATION_ID, builder.build())
            } else {
                builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
                        .setStyle(style).setLargeIcon(largeBitmap).setSmallIcon(R.drawable.ic_stat_gcm).setContentTitle("BUFF").setSound(alarmSound).setGroup(NOTIFICATION_GROUP_KEY).setGroupSummary(true).setAutoCancel(true).setContentIntent(resultPendingIntent)
                mNotificationManager!!.notify(NOTIFICATION_ID, builder.build())
            }
        }
        // A downloaded picture routes to the custom layouts, and the child is posted under the id
        // from UserPreference rather than the field of the same name, which this local hides.
        if (bigPicture != null) {
            val NOTIFICATION_ID = UserPreference.getNextNotificationId(ctx)
            mNotificationManager!!.notify(NOTIFICATION_ID, customNotification(title, msg, style, CHANNEL_ID, contentIntent, alarmSound, bigPicture))
        } else {
            // Without a picture the child uses the standard template with title, text and the
            // large icon, and it stays in the group.
            val notification = NotificationCompat.Builder(ctx, CHANNEL_ID)
                    .setStyle(style).setLargeIcon(largeBitmap).setSmallIcon(R.drawable.ic_stat_gcm)
                    .setTicker(title).setContentText(msg).setContentTitle(title)
                    .setContentIntent(contentIntent).setSound(alarmSound)
                    .setGroup(NOTIFICATION_GROUP_KEY)
                    .setAutoCancel(true).build()

            val NOTIFICATION_ID = UserPreference.getNextNotificationId(ctx)
            mNotificationManager!!.notify(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Set Custom notification Layout for large and small icon push notification
     */
    private fun customNotification(pushTitle: String, pushMsg: String, style: NotificationCompat.Style, CHANNEL_ID: String, contentIntent: PendingIntent, alarmSound: Uri, bigPicture: Bitmap?): android.app.Notification {
        // Small Notification Layout
        val SmallRemoteViews: RemoteViews?
        SmallRemoteViews = if (BFLayoutUtils.getScreenDp(this)!!.x < 585) {
            // Screens narrower than 585 dp get the regular collapsed layout and wider ones the
            // fold layout; for example, 411 dp picks push_notification_layout and 673 dp picks
            // push_notification_fold_layout. getScreenDp must return non-null here.
            RemoteViews(packageName, R.layout.push_notification_layout)
        } else {
            RemoteViews(packageName, R.layout.push_notification_fold_layout)
        }
        SmallRemoteViews.setTextViewText(R.id.content_title_textview, pushTitle)
        SmallRemoteViews.setTextViewText(R.id.content_msg_textview, pushMsg)

        // Expanded Notification Layout
        val BigRemoteViews: RemoteViews
        // The expanded view uses its own layout with separate view ids, so both sets of text are
        // filled.
        BigRemoteViews = RemoteViews(packageName, R.layout.push_notification_bigcontent_layout)
        BigRemoteViews.setTextViewText(R.id.big_content_title_textview, pushTitle)
        BigRemoteViews.setTextViewText(R.id.big_content_msg_textview, pushMsg)

        // set image
        if (bigPicture != null) {
            // The only caller in this class passes a non-null picture, so both layouts get the
            // image.
            SmallRemoteViews.setImageViewBitmap(R.id.big_imageview, bigPicture)
            BigRemoteViews.setImageViewBitmap(R.id.big_content_big_imageview, bigPicture)
        }

        // set time
        SmallRemoteViews.setTextViewText(R.id.small_time_textview, time)
        BigRemoteViews.setTextViewText(R.id.big_content_small_time_textview, time)
        // Custom views for both the collapsed and expanded states are set along with the style;
        // tapping broadcasts the deep link intent and the notification then closes itself.
        return NotificationCompat.Builder(this, CHANNEL_ID).setStyle(style).setTicker(pushTitle)
                .setSmallIcon(R.drawable.ic_stat_gcm)
                .setCustomContentView(SmallRemoteViews)
                .setCustomBigContentView(BigRemoteViews)
                .setContentIntent(contentIntent).setSound(alarmSound)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setAutoCancel(true).build()
    }

    /**
     * Get System time for push Notification time
     */
    private val time: String
        /**
         * Formats the current time as 24-hour hours and minutes, such as 14:05, in the default
         * locale and time zone, anew on each read.
         */
        private get() {
            val dateFormat = SimpleDateFormat("HH:mm")
            return dateFormat.format(Date())
        }

}
