/*
 * Wraps an untyped flow so its collectors receive only CoinRefresh elements and all others are
 * dropped.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // The output is still typed Any; CoinRefreshCastFlow narrows it.
        upstream.collect(CoinRefreshFilterCollector(collector))
    }
}
