package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.stub.ApiStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Buying several episodes: the select screen opened as the series home opens it, then the check
 * screen it starts, against the API stand-in with a signed-in user. Drawn natively, in its own
 * sandbox like the start test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectBuyActivityTest {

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
    fun selectedEpisodesAreBoughtTogetherWithTheCoinsOfAllCurrencies() {
        val intent = Intent(app, SelectBuyActivity::class.java).putExtra("seriesIdx", 12).putExtra("seriesTitle", "편의점 탐정")
            .putExtra("sortType", 2).putExtra("totalCount", 2).putExtra("isRental", true).putExtra("isBuy", true)
        val select = Robolectric.buildActivity(SelectBuyActivity::class.java, intent).setup().get()
        val driver = StartDriver(api) {}
        // paid and event coins together
        waitFor { "155코인" in driver.texts(select) }

        select.findViewById<android.view.View>(R.id.select_buy_all_checkbox_layout_constraintlayout).performClick()
        select.findViewById<android.view.View>(R.id.select_buy_buy_button).performClick()
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(listOf(1205, 1204), next!!.getIntegerArrayListExtra("episodeIdxs"))

        val check = Robolectric.buildActivity(SelectBuyCheckActivity::class.java, next).setup().get()
        waitFor { "4코인" in driver.texts(check) }
        check.findViewById<android.view.View>(R.id.select_buy_check_next_button_layout_constraintlayout).performClick()
        waitFor { check.isFinishing }

        assertTrue(api.account.owned.keys.containsAll(listOf(1204, 1205)))
        assertEquals(116, api.account.coins["85"])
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
