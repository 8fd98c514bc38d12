package com.sybenex.android.buff.feature.series

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.feature.my.MyOrderMultipleHistoryActivity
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
        val main = driver.runUntil { it is MainActivity }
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

        // The order is one row of the coin history's 사용 tab, which opens the order's detail.
        driver.returnTo(main)
        driver.click(R.id.main_container_my_tab_layout_constraintlayout)
        driver.runUntil()
        driver.click(R.id.myCoinsLayout)
        driver.runUntil { it is MyCoinHistoryActivity }
        driver.click(R.id.use_history_layout_constraintlayout)
        val used = driver.runUntil { it.findViewById<RecyclerView>(R.id.used_history_recyclerview)?.adapter?.itemCount == 3 }
            .findViewById<RecyclerView>(R.id.used_history_recyclerview)
        val multiple = used.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.myHistoryItemSelectivePurchase)
        assertTrue(multiple.isShown)
        multiple.performClick()
        driver.runUntil { it is MyOrderMultipleHistoryActivity && "2화" in driver.texts() }
        assertTrue(driver.texts().containsAll(listOf("편의점 탐정", "2화")))
    }
}
