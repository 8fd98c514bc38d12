/*
 * Wraps an untyped event stream and passes on only WebCoinReload events, dropping every other
 * value, null included.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.WebCoinReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinReloadFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {

    // Passes on only WebCoinReload events from the bus
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Matching values are passed on still typed as Any?.
        flow.collect { value -> if (value is WebCoinReload) collector.emit(value) }
    }
}
