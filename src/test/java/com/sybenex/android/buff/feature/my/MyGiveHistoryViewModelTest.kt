/*
 * Checks that MyGiveHistoryViewModel, asked for a later page of give history, sends that page's
 * offset and limit to the service. It then emits the result tagged with that offset and the
 * refresh flag.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCoinHistoryDataSource
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository
import com.sybenex.android.buff.core.domain.usecase.GetGiveHistoryUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyGiveHistoryViewModelTest {

    @Test
    fun aLaterPageAsksForItsOffsetAndComesBackTaggedWithIt() {
        val queries = mutableListOf<Any?>()
        val page = CoinGive(listOf(CoinGive.Coin("100", "2026-12-01 10:00:00", "86", "출석 이벤트", null)))
        // Records each call's arguments and answers with the same one-item page; any method but
        // getGiveHistory fails the check.
        val service = fakeRetrofitService { name, args ->
            check(name == "getGiveHistory") { name }
            queries.addAll(args)
            BFResult.Success(BFResponse(Error("100", null), page))
        }
        val viewModel = MyGiveHistoryViewModel(GetGiveHistoryUseCase(CoinHistoryRepository(RemoteCoinHistoryDataSource(service))))

        // Offset 20 and limit 10 differ, so swapped arguments would fail the query assert below.
        val (offset, isCoinRefresh, result) = firstAfter(viewModel.coinGive) {
            viewModel.getGiveHistory(20, 10, true)
        }

        // Exactly one call, its query a single map holding both names.
        assertEquals(listOf(mapOf("offset" to 20, "limit" to 10)), queries)
        // The collector appends or replaces by these, so they must be the request's own
        assertEquals(20, offset)
        assertTrue(isCoinRefresh)
        assertEquals(page, (result as BFResult.Success).data.result)
    }
}
