/*
 * Forwards only CoinRefresh values to the wrapped collector and silently drops every other value,
 * so the downstream type stays Any.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is CoinRefresh) {
            collector.emit(value as CoinRefresh)
        }
    }
}
