/*
 * Wraps an untyped event stream and passes on only WebReload events, dropping every other value,
 * null included.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.WebReload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {

    // Passes on only WebReload events from the bus
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Matching values are passed on still typed as Any?.
        flow.collect { value -> if (value is WebReload) collector.emit(value) }
    }
}
