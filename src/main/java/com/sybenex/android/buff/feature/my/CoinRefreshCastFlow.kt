/*
 * Exposes an untyped Flow as Flow<CoinRefresh> by sending every upstream value through
 * CoinRefreshCastCollector, which throws on any other type.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshCastFlow(private val source: Flow<Any>) : Flow<CoinRefresh> {
    override suspend fun collect(collector: FlowCollector<CoinRefresh>) {
        source.collect(CoinRefreshCastCollector(collector))
    }
}
