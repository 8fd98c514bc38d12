package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

internal class CoinRefreshCastCollector(
    private val collector: FlowCollector<CoinRefresh>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a CoinRefresh, or this throws ClassCastException.
        collector.emit(value as CoinRefresh)
    }
}
