package com.sybenex.android.buff.core.push

import android.app.NotificationManager
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.database.di.DatabaseModule
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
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
    fun close() = api.close()

    @Test
    fun aMessageIsStoredBadgedPostedAndItsTapOpensTheLinkedSeries() {
        val driver = PushRuns.startSignedIn(api)
        PushRuns.inFront(driver)
        PushRuns.deliver(mapOf("title" to "새 에피소드", "msg" to "11화가 올라왔습니다", "url" to "ncbuffapp://series/11",
            "type" to "normal", "statistics_log_idx" to "42"))
        driver.runUntil(quietMs = 1_000)

        assertEquals(listOf("새 에피소드"), DatabaseModule.provideBFDatabase(app).notificationDao().getAll()!!.map { it!!.title })
        assertTrue(UserPreference.getNotificationBadge(app))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        posted.contentIntent.send()
        val screen = driver.runUntil { it is SeriesHomeActivity }

        assertTrue(screen is SeriesHomeActivity)
        assertEquals(11, screen.intent.getIntExtra("seriesIdx", 0))
        assertTrue(api.requests.contains("GET /v2/push/statistics/log/click/42"))
    }
}
