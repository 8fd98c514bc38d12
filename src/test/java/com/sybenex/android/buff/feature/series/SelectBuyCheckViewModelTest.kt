/*
 * Checks that a multi-episode order travels from SelectBuyCheckViewModel through both use cases,
 * SelectBuyRepository and RemoteSelectBuyDataSource to a RetrofitService built as a dynamic proxy.
 * The proxy records each postOrderMultiple argument array and returns one fixed result. The test
 * reads the first value of multipleOrderComplete while pumping the Robolectric main looper.
 */
package com.sybenex.android.buff.feature.series

import android.os.Looper
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteSelectBuyDataSource
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import com.sybenex.android.buff.core.network.RetrofitService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectBuyCheckViewModelTest {

    // Buying several episodes: one order request carries every chosen episode, and its result
    // comes back paired with those episodes.
    @Test
    fun orderSendsEveryEpisodeOnceAndPairsTheResultWithThem() = runBlocking {
        // Holds one entry per postOrderMultiple call: that call's argument array, in parameter
        // order.
        val requests = mutableListOf<Array<Any?>>()
        val complete = BFResult.Success(BFResponse(Error("0", null), MultipleOrderComplete(true, "promo")))
        // Any other service method throws with its name, so a stray request fails instead of going
        // unnoticed.
        val service = Proxy.newProxyInstance(
            RetrofitService::class.java.classLoader, arrayOf(RetrofitService::class.java)
        ) { _, method, args ->
            if (method.name != "postOrderMultiple") throw UnsupportedOperationException(method.name)
            requests.add(args)
            complete
        } as RetrofitService
        val repository = SelectBuyRepository(RemoteSelectBuyDataSource(service))
        val viewModel = SelectBuyCheckViewModel(PostOrderMultipleCheckUseCase(repository), PostOrderMultipleUseCase(repository))

        // Started undispatched so that the collector is already waiting on the flow before
        // orderMultiple runs.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.multipleOrderComplete.first() }
        viewModel.orderMultiple(1, 7, listOf(11, 12), 300)
        // viewModelScope runs on the main looper, which Robolectric only runs when asked.
        while (!received.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets work off the main thread advance. The loop has no limit and ends only
            // once the first value arrives.
            delay(10)
        }

        assertEquals(Pair(listOf(11, 12), complete), received.await())
        assertEquals(1, requests.size)
        // Arguments 1, 7 and 300 arrive together in the first parameter as the orderType,
        // seriesIdx and orderCoinValue map.
        assertEquals(mapOf("orderType" to 1, "seriesIdx" to 7, "orderCoinValue" to 300), requests[0][0])
        @Suppress("UNCHECKED_CAST")
        val parts = requests[0][1] as List<MultipartBody.Part>
        // Each part's body is written into an okio Buffer and read back as text. There is one part
        // per episode, in list order, holding its number.
        assertEquals(listOf("11", "12"), parts.map { Buffer().also(it.body::writeTo).readUtf8() })
    }
}
