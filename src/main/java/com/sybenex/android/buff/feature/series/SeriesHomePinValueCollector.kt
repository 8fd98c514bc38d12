/*
 * Casts each upstream value to SeriesPin before forwarding it.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesPin

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomePinValueCollector(val collector: FlowCollector<SeriesPin>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The upstream must carry only SeriesPin values. Anything else, including null, makes the
        // cast throw and ends collection.
        collector.emit(value as SeriesPin)
    }
}
