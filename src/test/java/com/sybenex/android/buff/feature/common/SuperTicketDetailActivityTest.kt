package com.sybenex.android.buff.feature.common

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.stub.ApiStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A super ticket's page opened as the ticket route opens it, asking for the ticket, against the
 * API stand-in with a signed-in user; drawn natively, in its own sandbox like the start test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuperTicketDetailActivityTest {

    private lateinit var api: ApiStandIn
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
        api.setSignedIn(true)
        AccountPreference.setLoginSession(app, "session-1001")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d4a6")
        UserPreference.setBuffAPI(app, api.url)
    }

    @After
    fun tearDown() = api.close()

    @Test
    fun ticketPageGivesTheSuperTicketOnceAndSaysSo() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BFIntent.startSuperTicketActivity(caller, "url", true, 701, null)
        var started: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val page = Robolectric.buildActivity(SuperTicketDetailActivity::class.java, started).setup().get()

        waitFor { "슈퍼 대여권 3장을 받았습니다." in StartDriver(api) {}.texts(page) }
        assertEquals(3, api.account.tickets["super:701"])
        assertEquals(1, api.requests.count { it.startsWith("POST /v2/ticket/subscribe/url") })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "not reached within 10 s" }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
    }
}
