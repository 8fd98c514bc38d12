package com.sybenex.android.buff.feature.series

import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Buying several episodes from the started app: the series home's select-buy button, the select
 * screen, then the check screen it starts, against the API stand-in with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectBuyActivityTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun tearDown() = api.close()

    @Test
    fun selectedEpisodesAreBoughtTogetherWithTheCoinsOfAllCurrencies() {
        val driver = StartDriver(api).signedIn().launch()
        driver.runUntil { it is MainActivity }
        driver.openLink("ncbuffapp://series/12")
        driver.runUntil { it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 }
        driver.runUntil(quietMs = 1000)
        // Not a wait-free series: the wait-free rows stay hidden with their texts.
        assertFalse(driver.texts().any { it.endsWith("시간마다 충전") })
        driver.click(R.id.seriesHomeSelectBuyButton)
        // paid and event coins together
        driver.runUntil { it is SelectBuyActivity && "155코인" in driver.texts() }

        driver.click(R.id.select_buy_all_checkbox_layout_constraintlayout)
        driver.click(R.id.select_buy_buy_button)
        val check = driver.runUntil { it is SelectBuyCheckActivity && "2코인" in driver.texts() }
        assertEquals(listOf(1204, 1205), check.intent.getIntegerArrayListExtra("episodeIdxs")!!.sorted())
        driver.click(R.id.select_buy_check_next_button_layout_constraintlayout)
        driver.runUntil { check.isFinishing }

        assertTrue(check.isFinishing)
        assertTrue(api.account.owned.keys.containsAll(listOf(1204, 1205)))
        assertEquals(118, api.account.coins["85"])
    }
}
