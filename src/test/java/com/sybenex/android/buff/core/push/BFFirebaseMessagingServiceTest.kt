package com.sybenex.android.buff.core.push

import android.app.Notification
import android.app.NotificationManager
import android.webkit.WebView
import android.widget.TextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.database.di.DatabaseModule
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.more.MoreTabFragment
import com.sybenex.android.buff.feature.more.NotiWebViewActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.feature.splash.SplashActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A push message delivered to the app's messaging service while the app is open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BFFirebaseMessagingServiceTest {

    private val api = ApiStandIn(StartDriver.DATA).start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // The run's screens end before their server does, so that none answers the next test's events.
        StartDriver(api).close()
        api.close()
    }

    @Test
    fun aMessageIsStoredBadgedPostedAndTapsOpenTheLinkedSeriesAndNotice() {
        val driver = PushRuns.startSignedIn(api)
        val main = driver.current
        PushRuns.inFront(driver)
        PushRuns.deliver(mapOf("title" to "새 에피소드", "msg" to "11화가 올라왔습니다", "url" to "ncbuffapp://series/11",
            "type" to "normal", "statistics_log_idx" to "42"))
        driver.runUntil { DatabaseModule.provideBFDatabase(app).notificationDao().getAll()!!.isNotEmpty() }
        driver.runUntil(quietMs = 1_000)

        assertEquals(listOf("새 에피소드"), DatabaseModule.provideBFDatabase(app).notificationDao().getAll()!!.map { it!!.title })
        assertTrue(UserPreference.getNotificationBadge(app))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        posted.contentIntent.send()
        val screen = driver.runUntil { it is SeriesHomeActivity }

        assertTrue(screen is SeriesHomeActivity)
        assertEquals(11, screen.intent.getIntExtra("seriesIdx", 0))
        assertTrue(api.requests.contains("GET /v2/push/statistics/log/click/42"))

        // A series notice's tap, back on the main screen, opens the notice once it comes, as the
        // notice list opens it: titled 공지사항, with its date.
        driver.returnTo(main)
        PushRuns.inFront(driver)
        PushRuns.deliver(mapOf("title" to "점검 공지", "msg" to "12월 점검", "url" to "ncbuffapp://notice/2",
            "type" to "normal", "statistics_log_idx" to "77"))
        driver.runUntil(quietMs = 1_000)
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { it.extras.getString(Notification.EXTRA_TITLE) == "점검 공지" }.contentIntent.send()
        val notice = driver.runUntil {
            // The OS destroys a finished screen, and what runs in its scope ends with it.
            driver.close { screen -> screen.isFinishing }
            it is NotiWebViewActivity
        }

        assertTrue(notice is NotiWebViewActivity)
        assertTrue(api.requests.containsAll(listOf("GET /v2/push/statistics/log/click/77", "GET /v1/notices/2")))
        assertEquals("공지사항", notice.findViewById<TextView>(R.id.bf_title_textview).text.toString())
        val page = shadowOf(notice.findViewById<WebView>(R.id.series_notice_webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("12월 점검 안내") && page.contains("<div id=\"notice-date\">2026.12.10</div>"))
    }

    // With no task of the app reported, the tap starts the app from its splash screen, which
    // sends the statistics and hands the link on to the new main screen.
    @Test
    fun aTapWithNoAppTaskStartsFromTheSplashAndOpensTheLinkedTab() {
        val driver = PushRuns.startSignedIn(api)
        PushRuns.deliver(mapOf("title" to "이벤트", "msg" to "겨울 이벤트", "url" to "ncbuffapp://tab/more",
            "type" to "normal", "statistics_log_idx" to "7"))
        driver.runUntil(quietMs = 1_000)
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        driver.runUntil { it is SplashActivity }
        val main = driver.runUntil { it is MainActivity } as MainActivity
        driver.runUntil(quietMs = 1_000)

        assertTrue(api.requests.contains("GET /v2/push/statistics/log/click/7"))
        assertTrue(main.supportFragmentManager.fragments.any { it is MoreTabFragment && it.isVisible })
    }
}
