package com.sybenex.android.buff.feature.series

import android.view.View
import android.widget.TextView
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
    private val run = SeriesRun(api)
    private val driver get() = run.driver

    @After
    fun tearDown() {
        driver.close()
        api.close()
    }

    /** The list's row that shows [title], dragged out from under the fixed header where that lies over it. */
    private fun row(title: String): View {
        var row: View = run.views(driver.current.window.decorView) { it is TextView && it.text.toString() == title }.first()
        while (row.parent !is RecyclerView) row = row.parent as View
        val header = driver.current.findViewById<View>(R.id.select_buy_episode_header_fixed_layout_constraintlayout)
        val covered = IntArray(2).also(header::getLocationInWindow)[1] + header.height - IntArray(2).also(row::getLocationInWindow)[1]
        if (header.isShown && covered > 0) (row.parent as RecyclerView).scrollBy(0, -covered)
        driver.runUntil(quietMs = 300)
        return row
    }

    @Test
    fun selectedEpisodesAreBoughtTogetherWithTheCoinsOfAllCurrencies() {
        driver.launch()
        val main = driver.runUntil { it is MainActivity }
        driver.openLink("ncbuffapp://series/12")
        driver.runUntil { it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 }
        driver.runUntil(quietMs = 1000)
        // The user closes the popup of the series' issued tickets, which lies over its home.
        if (run.dialogShows("대여 2장 발급")) run.dialogButton("취소")
        // Not a wait-free series: the wait-free rows stay hidden with their texts.
        assertFalse(driver.texts().any { it.endsWith("시간마다 충전") })
        driver.click(R.id.seriesHomeSelectBuyButton)
        // paid and event coins together, in the list's header over its 4화 and 5화 rows
        driver.runUntil { it is SelectBuyActivity && "155코인" in driver.texts() && it.findViewById<RecyclerView>(R.id.select_buy_episode_recyclerview).adapter!!.itemCount == 3 }

        // The list's own header shows at its top (the fixed header only once it scrolls away).
        driver.click(R.id.select_buy_info_item_checkbox_layout_constraintlayout)
        driver.runUntil { "총 2개 회차" in driver.texts() }
        assertTrue(driver.texts().contains("총 2개 회차"))
        // Closing with episodes chosen asks first; the user stays.
        driver.click(R.id.closeButtonLayout)
        driver.runUntil(quietMs = 500)
        assertTrue(run.dialogShows("구매를 취소하고 나가시겠습니까?"))
        run.dialogButton("취소")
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
        driver.tap(multiple)
        driver.runUntil { it is MyOrderMultipleHistoryActivity && "2화" in driver.texts() }
        assertTrue(driver.texts().containsAll(listOf("편의점 탐정", "2화")))
    }

    @Test
    fun episodesChosenUnderTheFixedHeaderAreRentedTogether() {
        run.openSeriesHome(11)
        driver.click(R.id.seriesHomeSelectBuyButton)
        // the header over the list's 42 rows
        val select = driver.runUntil { it is SelectBuyActivity && "155코인" in driver.texts() && it.findViewById<RecyclerView>(R.id.select_buy_episode_recyclerview).adapter!!.itemCount == 43 }
        // Scrolled past the list's header, the fixed header takes its place over the list's top.
        select.findViewById<RecyclerView>(R.id.select_buy_episode_recyclerview).scrollBy(0, 600)
        driver.runUntil(quietMs = 500)
        driver.click(R.id.select_buy_all_checkbox_layout_constraintlayout)
        driver.runUntil(quietMs = 500)
        assertTrue(driver.texts().contains("총 42개 회차"))
        driver.click(R.id.select_buy_all_checkbox_layout_constraintlayout)
        driver.runUntil(quietMs = 500)
        assertTrue(driver.texts().contains("총 0개 회차"))
        driver.click(R.id.select_buy_episode_sort_type_layout_constraintlayout)
        driver.runUntil(quietMs = 1000)
        assertTrue(api.requests.contains("GET /v1/series/11/multipleOrder/episode?offset=0&limit=42&sortType=1&filterType=0"))
        driver.tap(row("7화"))
        driver.runUntil(quietMs = 500)
        driver.tap(row("8화"))
        driver.runUntil(quietMs = 500)
        assertTrue(driver.texts().contains("총 2개 회차"))

        driver.click(R.id.select_buy_rental_button)
        val check = driver.runUntil { it is SelectBuyCheckActivity && "선택한 회차 2개" in driver.texts() }
        assertEquals(listOf(1107, 1108), check.intent.getIntegerArrayListExtra("episodeIdxs")!!.sorted())
        driver.click(R.id.select_buy_check_next_button_layout_constraintlayout)
        driver.runUntil { check.isFinishing }

        assertTrue(api.requests.contains("POST /v1/order/multiple"))
        // rented: each holds until its rental ends
        assertTrue(api.account.owned[1107] != null && api.account.owned[1108] != null)
    }
}
