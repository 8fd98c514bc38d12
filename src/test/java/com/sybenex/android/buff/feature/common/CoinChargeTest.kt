package com.sybenex.android.buff.feature.common

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.webview.bridge.BuffAndroidBridge
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Charging coins from the started app, signed in through the platform SDK as the login screen
 * does: a paid episode with too few coins turns the buy dialog to charging, and a page's purchase
 * call goes through the goods check and the SDK's session to Play Billing, which answers not paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinChargeTest {

    private val api = ApiStandIn(StartDriver.DATA).start()
    private val driver = StartDriver(api)

    @After
    fun tearDown() {
        driver.close()
        api.close()
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun chargingEndsInTheAppsOwnMessageWithNoCoinsGiven() {
        api.account.coins.replaceAll { _, _ -> 0 }
        driver.launch()
        val main = driver.signInFromMyTab()

        // The home banner of series 14 (sold for coins only), then its first paid episode.
        driver.click(R.id.main_container_home_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1500)
        driver.tapHomeBanner(14)
        val home = driver.runUntil { it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 }
        driver.runUntil(quietMs = 1000)
        driver.tap(row(home.findViewById(R.id.series_home_contents_list_recyclerview), 6).findViewById(R.id.episodeItem))
        driver.runUntil { "코인 충전하기" in driver.texts() }
        driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fragment_buy_confirm_button))
        // Play Billing finds no store: the restore before the charge page ends in the SDK's setup
        // error, which the series home shows with the app's message for its code.
        val message = "알 수 없는 오류가 발생하였습니다. 잠시 후 다시 시도해주세요.(100307)"
        driver.runUntil { message in driver.texts() }
        assertTrue(driver.texts().contains(message))
        assertTrue(api.requests.containsAll(listOf("GET /v1/coin/goods/aos", "GET /v1/ticket?seriesIdx=14")))
        ShadowDialog.getLatestDialog().dismiss()

        // A page of the app calls the bridge's purchase as the charge page does.
        driver.returnTo(main)
        driver.click(R.id.main_container_more_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1500)
        val rows = main.findViewById<RecyclerView>(R.id.more_tab_main_recyclerview)
        val eventRow = (0 until rows.adapter!!.itemCount).first { row(rows, it).findViewById<TextView>(R.id.moreNormalTv)?.text?.toString() == "이벤트" }
        driver.tap(row(rows, eventRow).findViewById(R.id.moreNormalLayout))
        val events = driver.runUntil { it is MoreEventActivity && it.findViewById<RecyclerView>(R.id.event_recyclerview)?.adapter?.itemCount == 4 }
        driver.runUntil(quietMs = 1500)
        driver.tap(row(events.findViewById(R.id.event_recyclerview), 0))
        val page = driver.runUntil { it is BFWebViewActivity }
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webview)).getJavascriptInterface("BuffAndroidBridge") as BuffAndroidBridge
        bridge.purchase("""{"goodsKey":"buff_coin_50"}""")
        driver.runUntil { message in driver.texts() }

        assertTrue(driver.texts().contains(message))
        assertTrue(api.requests.contains("GET /v2/coin/checkPurchaseGoods?goodsKey=buff_coin_50&disablePurchases=false"))
        assertTrue(api.requests.any { it.startsWith("GET /sessions/v1.0/") })
        assertEquals(0, api.account.coins.values.sum())

        // Goods the server doesn't sell: a code with no text in the app ends in the app's own
        // message, after the error-message data the config names is fetched.
        ShadowDialog.getLatestDialog().dismiss()
        bridge.purchase("""{"goodsKey":"buff_coin_999"}""")
        val unknown = "알 수 없는 오류가 발생하였습니다. 잠시 후 다시 시도해주세요."
        driver.runUntil { unknown in driver.texts() }
        assertTrue(driver.texts().contains(unknown))
        assertTrue(api.requests.contains("GET /data/errorMessage"))
    }
}
