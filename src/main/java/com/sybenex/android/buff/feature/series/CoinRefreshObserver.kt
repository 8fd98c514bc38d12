/*
 * Requests a fresh coin balance from the select-buy view model whenever a CoinRefresh event
 * arrives, without reading the event.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

internal class CoinRefreshObserver(private val activity: SelectBuyActivity) : FlowCollector<CoinRefresh> {
    override suspend fun emit(value: CoinRefresh) {
        activity.selectBuyViewModel.getCoinBalance()
    }
}
