/*
 * Serves as the filtering stage inside SeriesHomeAnyBusFlow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesPin

import kotlinx.coroutines.flow.FlowCollector

// Passes on only SeriesPin events.
class SeriesHomeAnyToPinCollector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every other type are dropped without error, and a match is forwarded unchanged.
        if (value is SeriesPin) collector.emit(value)
    }
}
