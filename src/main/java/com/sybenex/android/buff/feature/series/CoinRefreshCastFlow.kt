/*
 * Presents an untyped flow as a CoinRefresh flow by casting each element while it is collected;
 * any element of another type throws ClassCastException.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshCastFlow(private val upstream: Flow<Any>) : Flow<CoinRefresh> {
    override suspend fun collect(collector: FlowCollector<CoinRefresh>) {
        // Each collect call collects the upstream again through a new casting collector.
        upstream.collect(CoinRefreshCastCollector(collector))
    }
}
