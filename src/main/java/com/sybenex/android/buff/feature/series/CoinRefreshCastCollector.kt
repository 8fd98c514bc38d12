package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

// Casts each upstream event to CoinRefresh before forwarding it.
class CoinRefreshCastCollector(private val collector: FlowCollector<CoinRefresh>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException for any other type, so this must sit after a CoinRefresh
        // filter.
        collector.emit(value as CoinRefresh)
    }
}
