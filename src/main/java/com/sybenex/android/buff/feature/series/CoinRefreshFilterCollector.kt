package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

// Forwards only CoinRefresh events to the downstream collector.
class CoinRefreshFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Other values are dropped without error, so one upstream bus can carry mixed event types.
        if (value is CoinRefresh) {
            collector.emit(value)
        }
    }
}
