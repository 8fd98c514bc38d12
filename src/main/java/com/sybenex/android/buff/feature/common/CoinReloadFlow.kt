/*
 * Casts each value of an untyped stream to WebCoinReload.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.WebCoinReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinReloadFlow(private val flow: Flow<Any?>) : Flow<WebCoinReload> {

    override suspend fun collect(collector: FlowCollector<WebCoinReload>) {
        // The upstream must carry only WebCoinReload values; any other value, null included, makes
        // collect throw.
        flow.collect { value -> collector.emit(value as WebCoinReload) }
    }
}
