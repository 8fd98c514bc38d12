/*
 * Posts one sample notification per entry in list, each opening a deep-link URI, so link handling
 * can be tried by tapping. On Android O and later it first creates the default channel that every
 * notification is posted to. For each item the target is SplashActivity when NcPlatformSdk is not
 * initialized or BFUtils.getInfo() is null. Otherwise it is MainActivity, and the item is skipped
 * when the top activity name is null or contains TermsActivity, SecessionActivity or
 * AccessActivity.
 */
package com.sybenex.android.buff.core.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.splash.SplashActivity
import com.sybenex.android.mop.NcPlatformSdk

object PushTestUtils {
    /**
     * Titles may repeat; the two "랭킹" entries differ only in the contentsType query.
     */
    private val list = listOf(
        PushItem("업데이트 (웹툰)", "ncbuffapp://tag/update?contentsType=webtoon"),
        PushItem("업데이트 (웹소설)", "ncbuffapp://tag/update?contentsType=novel"),
        PushItem("랭킹", "ncbuffapp://tag/ranking?contentsType=webtoon"),
        PushItem("랭킹", "ncbuffapp://tag/ranking?contentsType=novel")
    )

    fun addPushList(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id is allowed, so repeat calls are harmless.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, context.getString(
                        R.string.default_notification_channel_name
                    ), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        for (item in list) {
            val intent: Intent? =
                if (NcPlatformSdk.isInitialized() && BFUtils.getInfo() != null) {
                    val name = BFUtils.getTopActivityName(context)
                    if (name == null) {
                        null
                    } else if (name.contains("TermsActivity") || name.contains("SecessionActivity") || name.contains(
                            "AccessActivity"
                        )
                    ) {
                        null
                    } else {
                        Intent(context, MainActivity::class.java)
                    }
                } else {
                    Intent(context, SplashActivity::class.java)
                }
            if (intent == null) continue
            // The deep link travels as the intent's data, which the opened activity reads back.
            intent.data = Uri.parse(item.url)

            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_MUTABLE
            }

            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent!!, flags or PendingIntent.FLAG_CANCEL_CURRENT)
            val notification =
                NotificationCompat.Builder(context, channelId).setStyle(
                    NotificationCompat.BigTextStyle().bigText(item.url)
                ).setSmallIcon(R.drawable.ic_stat_gcm).setTicker(item.title).setContentText(item.url)
                    .setContentTitle(item.title).setContentIntent(pendingIntent)
                    .setAutoCancel(true).build()

            notificationManager.notify(UserPreference.getNextNotificationId(context), notification)
        }
    }

    /**
     * Holds the text shown as the notification title and ticker, and the URI used as both the
     * content and the tap target.
     */
    data class PushItem(var title: String, var url: String)
}
