package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the CoinRefresh items of the source, typed as Any?.
 */
class CoinRefreshFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CoinRefreshFilterCollector(collector))
    }
}
