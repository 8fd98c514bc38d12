/*
 * Keeps only CoinRefresh values from an untyped flow, building a new filtering collector on each
 * collect, but the result is still typed Flow<Any>, so CoinRefreshCastFlow can retype it without
 * cast failures.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {

        val filter = object: FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                if (value is CoinRefresh) {
                    collector.emit(value)
                }
            }
        }

        source.collect(filter)
    }
}
