/*
 * Each collect call subscribes to the upstream through a ReadSeriesFilterCollector, so the caller
 * receives only ReadSeries values, still typed as Any.
 */
package com.sybenex.android.buff.feature.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = upstream.collect(ReadSeriesFilterCollector(collector))
}
