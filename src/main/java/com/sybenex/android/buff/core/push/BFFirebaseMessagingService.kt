/*
 * Turns Firebase Cloud Messaging data payloads into stored notification records and, for pushes of
 * type "normal", into system notifications. onMessageReceived hands the data map to
 * sendNotification. sendNotification stores the record, raises the badge flag, picks which
 * activity the tap should open, and loads an optional picture through Glide. setNotification then
 * posts the notification, either directly or from a Glide callback once the picture has loaded or
 * failed. When more than two notifications of the shared group are already showing, a group
 * summary is also posted. mNotificationManager is assigned in sendNotification before any call to
 * setNotification, which relies on it.
 */
package com.sybenex.android.buff.core.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFBitmapUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.InsertNotificationUseCase
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.NotificationBadge
import com.sybenex.android.buff.feature.common.PushTransformActivity
import com.sybenex.android.buff.feature.splash.SplashActivity
import com.sybenex.android.mop.NcPlatformSdk

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt fills insertNotificationUseCase when the generated base class runs onCreate, so the field
 * is ready before any message callback.
 */
@AndroidEntryPoint
class BFFirebaseMessagingService() : Hilt_BFFirebaseMessagingService() {
    /**
     * Only this class can set this value, and no shown code changes it. The group summary
     * therefore always posts under the same id and replaces the previous summary.
     */
    var NOTIFICATION_ID = 0
        private set
    internal val TAG = "BFFirebaseMessagingServ"
    private val NOTIFICATION_GROUP_KEY = "BUFF_NOTIF_GROUP"
    /**
     * This stays null until sendNotification assigns it, so setNotification must only run after
     * that point.
     */
    private var mNotificationManager: NotificationManager? = null
    /**
     * This is the service itself, kept as a Context so the anonymous Glide target can build
     * notifications with it.
     */
    private val self: Context = this

    @Inject
    lateinit var insertNotificationUseCase: InsertNotificationUseCase

    companion object {
        /**
         * This is the intent extra key that carries the push's statistics_log_idx to the opened
         * activity, on both the item intent and the summary intent.
         */
        const val STATISTICS_LOG_IDX = "statisticsLogIdx"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }

    /**
     * Only the data map is read and any notification part of the message is ignored. The thread
     * that delivers the message is paused for one second before anything is stored or shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        sendNotification(remoteMessage.data)
    }

    private fun sendRegistrationToServer(token: String) {

    }

    private fun sendNotification(pushData: Map<String, String>) {
        Log.d(TAG, "FCM DATA = $pushData")

        // A missing title or msg becomes an empty string. The other fields may stay null and are
        // stored as they are.
        val pushTitle = pushData["title"] ?: ""
        val pushMsg = pushData["msg"] ?: ""
        var pushUrl = pushData["url"]
        val pushType = pushData["type"]
        val pushImageUrl = pushData["image"]
        val pushImageIcon = pushData["large_icon"]
        val statisticsLogIdx = pushData["statistics_log_idx"]

        val notification = Notification(
            title = pushTitle,
            description = pushMsg,
            imageUrl = pushImageUrl,
            largeImageUrl = pushImageIcon,
            scheme = pushUrl,
            date = System.currentTimeMillis(),
            pushType = pushType
        )
        // The insert runs on a new main-thread scope that is not tied to the service lifecycle.
        // The badge event fires only after the flow finishes collecting.
        CoroutineScope(Dispatchers.Main).launch {
            insertNotificationUseCase(notification).collect {
                Log.e(TAG, "sendNotification: insertNotificationUseCase success")

            }
            // published once the row is stored, so that the tab's reload shows it
            EventBus.publish(NotificationBadge())
        }
        // The badge flag is set right away for every push type, without waiting for the insert
        // above.
        UserPreference.setNotificationBadge(applicationContext, true)
        // TextUtils.equals treats a null type as unequal, so untyped pushes and any type other
        // than "normal" are only stored and badged, with no system notification.
        if (!TextUtils.equals("normal", pushType)) {
            return
        }
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Both a null url and an empty url fall back to the app's main URL scheme, so the tap
        // intent always carries some data URI.
        if (TextUtils.isEmpty(pushUrl))
            pushUrl = getString(R.string.app_urlscheme_main)

        BuffInfo.getInstance().pushTitle = pushTitle

        Log.d(TAG, "sendNotification: statisticsLogIdx = ${statisticsLogIdx}")
        // The tap target is chosen here. It is the splash screen with a cleared task when the
        // platform SDK is uninitialised, BFUtils.getInfo() is null or no top activity is known. It
        // is null while a Terms, Secession or Access activity is on top. Otherwise it is
        // PushTransformActivity reusing the existing instance.
        val notificationIntent: Intent?

        if (!NcPlatformSdk.isInitialized() || BFUtils.getInfo() == null || BFUtils.getTopActivityName(
                self
            ) == null
        ) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            notificationIntent = intent
        } else {
            Log.d(TAG, "FCM DATA = NcPlatformSdk.isInitialized and getTopActivityName")
            val topActivityName = BFUtils.getTopActivityName(self)
            if (topActivityName != null &&
                (
                        topActivityName.contains("TermsActivity") ||
                                topActivityName.contains("SecessionActivity") ||
                                topActivityName.contains("AccessActivity")
                        )
            ) {
                // A null intent leaves contentIntent null, and setNotification then posts nothing,
                // so the push is stored but not shown.
                notificationIntent = null
            } else {
                if (topActivityName != null) {
                    Log.d(TAG, "FCM DATA = getTopActivityName = $topActivityName")
                }
                val intent = Intent(this, PushTransformActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                notificationIntent = intent
            }
        }
        // The safe call skips both the URI and the extra when no intent was chosen.
        notificationIntent?.data = Uri.parse(pushUrl)
        //통계 코드
        if (statisticsLogIdx != null) {
            notificationIntent?.putExtra(STATISTICS_LOG_IDX, statisticsLogIdx.toString())
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the request code
        // below is what keeps separate notifications apart.
        var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) pendingFlags =
            pendingFlags or PendingIntent.FLAG_IMMUTABLE
        else pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE

        var contentIntent: PendingIntent? = null
        Log.d(TAG, "FCM DATA = notificationIntent = $notificationIntent")
        if (notificationIntent != null) {
            Log.d(TAG, "FCM DATA = notificationIntent = $notificationIntent")
            // The request code comes from UserPreference.getNextNotificationId. When it differs
            // from earlier codes, each notification keeps its own URL and statistics extra.
            contentIntent = PendingIntent.getActivity(
                this, UserPreference.getNextNotificationId(this), notificationIntent, pendingFlags
            )
        }

        val channelId = getString(R.string.default_notification_channel_id)

        // Channels exist only from API 26. Re-creating an existing channel id does not reset the
        // importance the user has chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationManager?.createNotificationChannel(mChannel)
        }

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This counts already-active notifications in the shared group before this push posts its
        // own. For example, with three showing, the count reaches 3, passes 2, and a summary is
        // posted.
        var isGroupExist = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val activeNotifications = mNotificationManager?.activeNotifications
            var groupNotificationCount = 0
            activeNotifications?.forEach {
                if (it.notification.group != null && it.notification.group == NOTIFICATION_GROUP_KEY) {
                    groupNotificationCount++
                    if (groupNotificationCount > 2) isGroupExist = true
                }
            }
        }

        // The large icon is fetched from large_icon before the style is decided. Both branches
        // below fall back to the launcher icon only when this is still null.
        var aptLargeIcon: Bitmap? = null
        if (!pushImageIcon.isNullOrEmpty()) aptLargeIcon =
            BFBitmapUtils.getBitmapFromURL(pushImageIcon)
        var aptStyle: NotificationCompat.Style? = null
        // 이미지가 있다면 BigPicture 스타일 적용
        if (!TextUtils.isEmpty(pushImageUrl)) {
            // Glide loads asynchronously, so the notification is posted from a callback, possibly
            // after sendNotification has returned and after the summary below.
            Glide.with(applicationContext)
                .asBitmap()
                .load(pushImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d(TAG, "FCM DATA = onLoadCleared")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Log.d(TAG, "FCM DATA = onLoadFailed")
                        super.onLoadFailed(errorDrawable)
                        // When the picture fails to load, the notification degrades to the
                        // expanded-text style, so it still appears.
                        aptStyle = NotificationCompat.BigTextStyle()
                            .bigText(pushMsg)
                        if (aptLargeIcon == null) aptLargeIcon = BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ic_launcher
                        )
                        setNotification(
                            contentIntent,
                            channelId,
                            aptStyle,
                            aptLargeIcon,
                            pushTitle,
                            pushMsg,
                            alarmSound
                        )
                    }

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        Log.d(TAG, "FCM DATA = onResourceReady")
                        aptStyle = NotificationCompat.BigPictureStyle().bigPicture(resource)
                        // The loaded picture doubles as the large icon when large_icon gave none.
                        if (aptLargeIcon == null) aptLargeIcon = resource
                        setNotification(
                            contentIntent,
                            channelId,
                            aptStyle,
                            aptLargeIcon,
                            pushTitle,
                            pushMsg,
                            alarmSound
                        )

                    }
                })
        } else {
            Log.d(TAG, "FCM DATA = IMAGE URL NULL")
            // With no image URL the notification is posted synchronously, using the expanded-text
            // style and, if needed, the launcher icon.
            aptStyle = NotificationCompat.BigTextStyle().bigText(pushMsg)
            if (aptLargeIcon == null) aptLargeIcon =
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            setNotification(
                contentIntent,
                channelId,
                aptStyle,
                aptLargeIcon,
                pushTitle,
                pushMsg,
                alarmSound
            )
        }

        // 그룹이 있다면 OS7 이상에서만 엮어서 보여줍니다.
        if (isGroupExist && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "GRUOP = isGroupExist = $isGroupExist")
            // The summary always opens the splash screen in a fresh task, whatever the individual
            // items point to.
            val summaryIntent = Intent(this, SplashActivity::class.java)
            summaryIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            //통계 코드
            if (statisticsLogIdx != null) {
                summaryIntent.putExtra(STATISTICS_LOG_IDX, statisticsLogIdx.toString())
            }
            // This id serves only as the summary PendingIntent's request code. The summary itself
            // posts under NOTIFICATION_ID.
            val noti_id = UserPreference.getNextNotificationId(this)

            var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) pendingFlags =
                pendingFlags or PendingIntent.FLAG_IMMUTABLE
            else pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE

            val summaryPendingIntent: PendingIntent = PendingIntent.getActivity(
                this, noti_id, summaryIntent, pendingFlags
            )

            val summaryNotification: android.app.Notification =
                NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_stat_gcm)
                    .setOnlyAlertOnce(true).setGroup(NOTIFICATION_GROUP_KEY).setGroupSummary(true)
                    .setAutoCancel(true).setContentIntent(summaryPendingIntent).build()

            // The summary shares NOTIFICATION_GROUP_KEY with the items and uses setOnlyAlertOnce,
            // so updating it does not alert again.
            mNotificationManager?.notify(NOTIFICATION_ID, summaryNotification)

        }
    }

    /**
     * This builds one grouped, auto-cancelling notification with the given style, icon, sound and
     * tap intent. It does nothing when contentIntent is null.
     */
    fun setNotification(
        contentIntent: PendingIntent?,
        channelId: String,
        aptStyle: NotificationCompat.Style?,
        aptLargeIcon: Bitmap?,
        pushTitle: String,
        pushMsg: String,
        alarmSound: Uri
    ) {
        Log.d(TAG, "FCM DATA = setNotification")
        if (contentIntent != null) {
            Log.d(TAG, "FCM DATA = setNotification.contentIntent = $contentIntent")
            // Notification 생성해서 보여줌
            val noti: android.app.Notification = NotificationCompat.Builder(self, channelId)
                .setStyle(aptStyle)
                .setLargeIcon(aptLargeIcon)
                .setSmallIcon(R.drawable.ic_stat_gcm)
                .setTicker(pushTitle)
                .setContentText(pushMsg)
                .setContentTitle(pushTitle)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setContentIntent(contentIntent)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .build()
            // Each post takes a new id from UserPreference, so earlier notifications stay visible
            // instead of being replaced.
            mNotificationManager?.notify(UserPreference.getNextNotificationId(self), noti)
        }
    }
}
