/*
 * Passes on only the CoinRefresh values of an untyped flow, keeping the Any? element type.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UntypedRefreshFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            // Null and other types are skipped, not cast.
            if (it is CoinRefresh) {
                collector.emit(it)
            }
        }
    }
}
