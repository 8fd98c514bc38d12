package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Only CoinRefresh values are passed on; every other value is dropped.
     */
    override suspend fun emit(value: Any?) {
        if(value is CoinRefresh) {
            collector.emit(value)
        }
    }
}
