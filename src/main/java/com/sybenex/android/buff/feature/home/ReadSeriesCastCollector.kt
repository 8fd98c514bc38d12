/*
 * Casts each upstream value to ReadSeries before forwarding it; a null or any other type makes
 * emit throw, which ends the collection.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesCastCollector(private val collector: FlowCollector<ReadSeries>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value as ReadSeries)
}
