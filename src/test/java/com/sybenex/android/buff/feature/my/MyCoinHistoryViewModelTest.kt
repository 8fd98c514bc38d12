/*
 * Checks that MyCoinHistoryViewModel sums coin balance items by type into paid, event and bonus
 * totals plus a grand total. The view model is built on a service that must never be called.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import kotlinx.coroutines.flow.combine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCoinHistoryViewModelTest {

    @Test
    fun balancesAreSplitIntoPaidEventAndBonusCoinsByCurrency() {
        // Any service call fails the test, so the totals must come from the given list alone.
        val service = fakeRetrofitService { name, _ -> error("unexpected call $name") }
        val viewModel = MyCoinHistoryViewModel(GetCoinBalanceUseCase(CommonRepository(RemoteCommonDataSource(service))))
        val balances = listOf(
            CoinBalanceItem("100", "paid", "85", "paid coin"),
            CoinBalanceItem("50", "paid", "89", "paid coin"),
            CoinBalanceItem("30", "event", "86", "event coin"),
            CoinBalanceItem("7", "bonus", "93", "bonus coin"),
            CoinBalanceItem("999", "other", "91", "not a coin")
        )
        // combine emits only once each of the four flows has a value, so one list carries all four
        // figures.
        val shown = combine(viewModel.paymentCoin, viewModel.eventCoin, viewModel.bonusCoin, viewModel.coinBalance) { paid, event, bonus, total ->
            listOf(paid, event, bonus, total)
        }

        // Paid is 100 + 50 = 150, event 30, bonus 7, and total 150 + 30 + 7 = 187, so the 999 of
        // type other counts in no figure.
        assertEquals(listOf(150, 30, 7, 187), firstAfter(shown) { viewModel.switchCoinBalance(balances) })
    }
}
