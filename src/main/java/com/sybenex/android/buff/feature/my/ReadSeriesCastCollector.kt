/*
 * Adapts a ReadSeries collector to accept Any by casting each value, so any other type throws
 * ClassCastException.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesCastCollector(private val collector: FlowCollector<ReadSeries>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(value as ReadSeries)
    }
}
