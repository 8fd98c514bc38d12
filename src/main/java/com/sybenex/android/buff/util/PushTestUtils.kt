/*
 * Posts one test notification for each of four fixed title and deep-link pairs. addPushList first
 * registers the default channel on Android O and later. Then, for each pair, it builds a broadcast
 * PendingIntent to BuffApplication.FCMNotificationBroadcastReceiver that carries the link as its
 * data URI, and posts an auto-cancelling notification that shows the link.
 */
package com.sybenex.android.buff.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.UserPreference

object PushTestUtils {

    /**
     * title becomes the content title and the ticker; url becomes the content text, the big text
     * and the intent's data.
     */
    data class PushItem(var title: String, var url: String)

    private val list = listOf(
        PushItem("업데이트 (웹툰)", "ncbuffapp://tag/update?contentsType=webtoon"),
        PushItem("업데이트 (웹소설)", "ncbuffapp://tag/update?contentsType=novel"),
        PushItem("랭킹", "ncbuffapp://tag/ranking?contentsType=webtoon"),
        PushItem("랭킹", "ncbuffapp://tag/ranking?contentsType=novel")
    )

    fun addPushList(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.default_notification_channel_id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, and the builder below posts under channelId, so the
            // channel is registered before any notify call.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }

        list.forEach {
            val intent = Intent(context, BuffApplication.FCMNotificationBroadcastReceiver::class.java)
            intent.data = Uri.parse(it.url)
            // Every entry uses request code 0, but PendingIntent matching compares intent data, so
            // the distinct URIs keep the four broadcasts separate.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val noti: Notification = NotificationCompat.Builder(context, channelId)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(it.url)
                )
                .setSmallIcon(R.drawable.ic_stat_gcm)
                .setTicker(it.title)
                .setContentText(it.url)
                .setContentTitle(it.title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

            notificationManager.notify(UserPreference.getNextNotificationId(context), noti)
        }

    }

}
