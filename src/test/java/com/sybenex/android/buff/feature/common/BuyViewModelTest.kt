package com.sybenex.android.buff.feature.common

import android.provider.Settings
import com.sybenex.android.buff.BuffApplication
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * BuyViewModel as the Hilt component builds it, its use cases talking to a local server through
 * the app's own network module (the stored API URL points at the server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BuffApplication::class)
class BuyViewModelTest {

    private val server = MockWebServer()
    private lateinit var viewModel: BuyViewModel

    @Before
    fun setUp() {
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
        server.enqueue(json("""{"error":{"code":"100"},"result":{"secretPaymentTarget":true,"promotionsValueList":[]}}"""))

        val (order, result) = firstAfter(viewModel.orderCoin) { viewModel.orderFlow(7, 70, BuyOrderType.Coin, 2) }

        assertEquals(70, order.episodeIdx)
        assertEquals(2, order.orderType)
        assertTrue((result as BFResult.Success).data.result!!.secretPaymentTarget)
        val request = server.takeRequest()
        assertEquals("/v1/order", request.path)
        assertEquals("orderType=2&episodeIdx=70", request.body.readUtf8())
    }

    @Test
    fun orderRefusedForTooFewCoinsReachesOrderCoinWithTheServerCode() {
        server.enqueue(json("""{"error":{"code":"1200002","message":"coins"}}"""))

        val (_, result) = firstAfter(viewModel.orderCoin) { viewModel.orderFlow(7, 70, BuyOrderType.Coin, 1) }

        assertEquals(1200002, (result as BFResult.BFApiError).code)
    }

    @Test
    fun failuresOfTheBuyCheckReachTheirOwnFlows() {
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals("404", firstAfter(viewModel.apiErrorFlow) { viewModel.checkBuyProcess(7, 70) })

        // Nothing listens any more: the connection is refused.
        server.shutdown()
        firstAfter(viewModel.networkErrorFlow) { viewModel.checkBuyProcess(7, 70) }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
