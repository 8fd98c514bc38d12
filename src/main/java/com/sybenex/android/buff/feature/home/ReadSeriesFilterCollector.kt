/*
 * Forwards only ReadSeries instances from an untyped stream to the wrapped collector and silently
 * discards all other values, including any of other event types.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesFilterCollector(private val collector: FlowCollector<ReadSeries>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ReadSeries) {
            collector.emit(value)
        }
    }
}
