/*
 * Turns an untyped upstream flow into a CoinRefresh flow by casting each value.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshFlow(private val upstream: Flow<Any?>) : Flow<CoinRefresh> {
    override suspend fun collect(collector: FlowCollector<CoinRefresh>) {
        upstream.collect {
            // Any value that is not a CoinRefresh, null included, throws here and stops
            // collection.
            collector.emit((it as CoinRefresh))
        }
    }
}
