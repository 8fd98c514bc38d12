package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Assumes the source emits only CoinRefresh items; any other item fails collection.
 */
class CoinRefreshCastFlow(private val source: Flow<Any>) : Flow<CoinRefresh> {
    override suspend fun collect(collector: FlowCollector<CoinRefresh>) {
        source.collect(CoinRefreshCastCollector(collector))
    }
}
