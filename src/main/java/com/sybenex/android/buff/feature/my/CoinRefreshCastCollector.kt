/*
 * Adapts a CoinRefresh collector to accept Any by casting each value, so any non-CoinRefresh value
 * throws ClassCastException.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshCastCollector(private val collector: FlowCollector<CoinRefresh>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(value as CoinRefresh)
    }
}
