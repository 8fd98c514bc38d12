/*
 * Builds BuyViewModel through its generated Hilt factory, using real use cases, repositories and
 * data sources over the app's Retrofit service. The service is pointed at a MockWebServer through
 * the stored API URL. MockWebServer answers queued responses in order, so each test enqueues JSON
 * in the order the view model requests it. Each test then triggers one call, reads the first value
 * of the flow it should reach, and checks the paths and bodies the server received. The dialog
 * tests fill buyInfo by hand and open the buy dialog in BuyHost, which hands the shared companion
 * host to fragments.
 */
package com.sybenex.android.buff.feature.common

import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteBuyDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteRunBuyDataSource
import com.sybenex.android.buff.core.data.repository.BuyRepository
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.domain.usecase.GetCheckPurchaseGoodsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinGoodsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCoinResultInAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderCoinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderMoamuUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderTicketUseCase
import com.sybenex.android.buff.core.domain.usecase.PutCoinLogConversionUseCase
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import com.sybenex.android.buff.core.network.di.NetworkModule
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.firstAfter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * BuyViewModel as the Hilt component builds it, its use cases talking to a local server through
 * the app's own network module (the stored API URL points at the server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BuffApplication::class)
class BuyViewModelTest {

    private val server = MockWebServer()
    /**
     * Assigned in setUp before each test.
     */
    private lateinit var viewModel: BuyViewModel

    @Before
    fun setUp() {
        // The server must be started before url() is asked for its address.
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // A device has an Android ID, which the request headers are built from.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f")
        UserPreference.setBuffAPI(context, server.url("/").toString())
        val service = NetworkModule.provideRetrofitService(
            NetworkModule.provideBuffRetrofit(context, NetworkModule.provideOkHttpClient(context))
        )
        val runBuy = RunBuyRepository(RemoteRunBuyDataSource(service))
        val common = CommonRepository(RemoteCommonDataSource(service))
        val buy = BuyRepository(RemoteBuyDataSource(service))
        // The arguments follow the constructor's order; every use case has its own type, so a
        // misplaced one does not compile.
        viewModel = BuyViewModel_Factory.newInstance(
            GetTicketInfoUseCase(runBuy), GetSeriesInfoUseCase(runBuy), GetEpisodeInfoUseCase(runBuy),
            GetCoinBalanceUseCase(common), GetInfoAppUseCase(common), PostOrderCoinUseCase(runBuy),
            PostOrderMoamuUseCase(runBuy), PostOrderTicketUseCase(runBuy), GetCoinGoodsUseCase(runBuy),
            GetCoinInfoUseCase(common), GetCheckPurchaseGoodsUseCase(buy), PostCoinResultInAppUseCase(buy),
            PutCoinLogConversionUseCase(buy), GetTicketSubscribeUseCase(common)
        )
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun acceptedCoinOrderReachesOrderCoinAsSuccess() {
        // Error code "100" is the answer that arrives as BFResult.Success.
        server.enqueue(json("""{"error":{"code":"100"},"result":{"secretPaymentTarget":true,"promotionsValueList":[]}}"""))

        // Series 7, episode 70, Coin with order type 2; the emitted pair carries the order sent
        // and the parsed result.
        val (order, result) = firstAfter(viewModel.orderCoin) { viewModel.orderFlow(7, 70, BuyOrderType.Coin, 2) }

        assertEquals(70, order.episodeIdx)
        assertEquals(2, order.orderType)
        assertTrue((result as BFResult.Success).data.result!!.secretPaymentTarget)
        val request = server.takeRequest()
        assertEquals("/v1/order", request.path)
        // The order is sent form-encoded with orderType before episodeIdx; the series index is not
        // in the body.
        assertEquals("orderType=2&episodeIdx=70", request.body.readUtf8())
    }

    @Test
    fun orderRefusedForTooFewCoinsReachesOrderCoinWithTheServerCode() {
        // Any code other than "100", here "1200002", arrives as BFApiError with the code parsed to
        // the Int 1200002.
        server.enqueue(json("""{"error":{"code":"1200002","message":"coins"}}"""))

        val (_, result) = firstAfter(viewModel.orderCoin) { viewModel.orderFlow(7, 70, BuyOrderType.Coin, 1) }

        assertEquals(1200002, (result as BFResult.BFApiError).code)
    }

    @Test
    fun failuresOfTheBuyCheckReachTheirOwnFlows() {
        // A 404 reaches apiErrorFlow as the string "404", while a refused connection reaches
        // networkErrorFlow instead.
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals("404", firstAfter(viewModel.apiErrorFlow) { viewModel.checkBuyProcess(7, 70) })

        // Nothing listens any more: the connection is refused.
        server.shutdown()
        // Only that a value arrives is checked.
        firstAfter(viewModel.networkErrorFlow) { viewModel.checkBuyProcess(7, 70) }
    }

    @Test
    fun buyCheckGathersSeriesEpisodeTicketsAndTheCoinSumForTheCheckedEpisode() {
        // Four answers for the four requests, in order: series, episode info, tickets, coins.
        server.enqueue(json(SERIES_ON_SALE))
        server.enqueue(json("""{"error":{"code":"100"},"result":{"idx":70,"isWaitFree":true,"saleBuyCoin":2,"saleRentalCoin":1}}"""))
        server.enqueue(json("""{"error":{"code":"100"},"result":{"waitFree":{"userTicket":{"usableCount":1}},"subscribe":{},"superSubscribe":{"userTicket":{"usableRentalCount":0,"usableBuyCount":0}}}}"""))
        server.enqueue(json(COINS))

        val info = firstAfter(viewModel.checkBuyProcessFlow) { viewModel.checkBuyProcess(7, 70) }

        // 155 is the sum of the two balances in COINS, 120 + 35.
        assertEquals(155, info.coin)
        // The episode is marked isWaitFree and the waitFree ticket has usableCount 1; with these
        // answers the ticket counts as available.
        assertTrue(viewModel.isWaitFreeTicketAvailable())
        assertEquals(7 to 70, viewModel.seriesIdx to viewModel.episodeIdx)
        // Taking the four requests in order confirms the request sequence; the ticket query
        // carries seriesIdx=7.
        assertEquals(listOf("/v2/series/7", "/v1/series/7/episodes/70/info", "/v1/ticket?seriesIdx=7", "/v1/coin/having"),
            List(4) { server.takeRequest().path })
    }

    @Test
    fun ownedEpisodeStopsTheCheckAsAlreadyBoughtKeepingItsIndex() {
        server.enqueue(json(SERIES_ON_SALE))
        // The episode answer carries orderType code 1, and with it the check ends as already
        // bought.
        server.enqueue(json("""{"error":{"code":"100"},"result":{"idx":70,"saleBuyCoin":2,"orderType":{"code":1,"name":"소장"}}}"""))

        // bfApiErrorFlow emits code "1200008" paired with an empty string.
        assertEquals(listOf("1200008", ""), firstAfter(viewModel.bfApiErrorFlow) { viewModel.checkBuyProcess(7, 70) })
        // the series home opens this episode on that answer
        assertEquals(70, viewModel.episodeIdx)
        // Exactly two requests: tickets and coins are never asked for.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun seriesWhoseSaleEndedSkipsTicketsAndGoesStraightToTheCoins() {
        // saleStatus code 2 instead of 1 makes the check skip the ticket request, so only three
        // answers are queued and the third path is the coins.
        server.enqueue(json("""{"error":{"code":"100"},"result":{"series":{"idx":7,"saleType":{"code":3},"saleStatus":{"code":2}}}}"""))
        server.enqueue(json("""{"error":{"code":"100"},"result":{"idx":70,"saleBuyCoin":2,"saleRentalCoin":1}}"""))
        server.enqueue(json(COINS))

        val info = firstAfter(viewModel.checkBuyProcessFlow) { viewModel.checkBuyProcess(7, 70) }

        assertEquals(null, info.ticketInfo)
        assertEquals("/v1/coin/having", List(3) { server.takeRequest().path }.last())
    }

    @Test
    fun tooFewCoinsForEitherWayTurnsTheBuyDialogToCharging() {
        // Zero coins is below both the rental price of 1 and the buy price of 2.
        val dialog = showBuyDialog(coin = 0)

        assertEquals("코인 충전하기", dialog.findViewById<TextView>(R.id.dialog_fragment_buy_confirm_button).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.dialog_fragment_buy_coin_shortage_constraint_layout).visibility)
        assertFalse(dialog.findViewById<View>(R.id.dialog_fragment_buy_select_buy_button).isEnabled)
    }

    @Test
    fun buyDialogOrdersTheOneWayChosenOfRentalAndBuy() {
        // The answer to the single order the confirm button sends.
        server.enqueue(json("""{"error":{"code":"100"},"result":{"secretPaymentTarget":false,"promotionsValueList":[]}}"""))
        // 155 coins cover both prices, so both options stay selectable.
        val dialog = showBuyDialog(coin = 155)
        val rental = dialog.findViewById<RadioButton>(R.id.dialog_fragment_buy_select_rental_button)
        val buy = dialog.findViewById<RadioButton>(R.id.dialog_fragment_buy_select_buy_button)
        // The label comes from saleRentalDays 3 and saleRentalCoin 1, and rental is the
        // preselected choice.
        assertEquals("3일 대여 1코인", rental.text.toString())
        assertTrue(rental.isChecked)

        // The two radio buttons are exclusive, so choosing buy unchecks rental.
        buy.performClick()
        assertFalse(rental.isChecked)
        dialog.findViewById<View>(R.id.dialog_fragment_buy_confirm_button).performClick()

        // Only one order reaches the server, the buy, with orderType=1 for episode 70.
        assertEquals("orderType=1&episodeIdx=70", server.takeRequest().body.readUtf8())
    }

    /** The buy dialog as the series home opens it once the check has filled buyInfo. */
    private fun showBuyDialog(coin: Int): android.app.Dialog {
        // Gson fills buyInfo with the series and episode the check would have stored: buy costs 2
        // coins, rental 1 coin for 3 days.
        viewModel.buyInfo.series = Gson().fromJson(
            """{"idx":7,"title":"t","saleType":{"code":3},"saleStatus":{"code":1},"saleBuyCoin":2,"saleRentalCoin":1}""", SeriesVO.Series::class.java)
        viewModel.buyInfo.episodeData = Gson().fromJson(
            """{"idx":70,"episodeTitle":"4화","saleBuyCoin":2,"saleBuyOriginalCoin":2,"saleRentalCoin":1,"saleRentalOriginalCoin":1,"saleRentalDays":3}""", EpisodeData::class.java)
        viewModel.buyInfo.coin = coin
        // Must be set before the activity is built, since its factory returns host.
        host = viewModel
        val activity = Robolectric.buildActivity(BuyHost::class.java).setup().get()
        BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
        // Idling the main looper runs the fragment transaction so the dialog is shown before it is
        // read.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    /** A screen that hands the test's view model to the fragments that ask it for one. */
    class BuyHost : AppCompatActivity() {
        /**
         * Every request gets host whatever modelClass is asked for, so a fragment asking for
         * BuyViewModel gets the test's instance.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = host as T
            }
    }

    /**
     * The JSON content type is set on every answer; the 404 answer above is built without it.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    companion object {
        // Kept in the companion so the activity Robolectric creates can reach it; showBuyDialog
        // reassigns it for each dialog test.
        lateinit var host: BuyViewModel

        // saleStatus code 1 is the on-sale series whose check goes on to tickets, unlike code 2 in
        // the test that skips them.
        const val SERIES_ON_SALE = """{"error":{"code":"100"},"result":{"series":{"idx":7,"saleType":{"code":3},"saleStatus":{"code":1}}}}"""
        // Two balances, 120 and 35, which the check adds into the coin total of 155.
        const val COINS = """{"error":{"code":"100"},"result":[{"balance":"120","currencyId":"85"},{"balance":"35","currencyId":"86"}]}"""
    }
}
