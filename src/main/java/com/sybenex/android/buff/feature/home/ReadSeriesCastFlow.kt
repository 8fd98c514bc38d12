/*
 * Turns a Flow<Any?> into a Flow<ReadSeries>: each collect call runs the upstream through a
 * ReadSeriesCastCollector, which casts every element before the caller sees it.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesCastFlow(private val upstream: Flow<Any?>) : Flow<ReadSeries> {
    override suspend fun collect(collector: FlowCollector<ReadSeries>) = upstream.collect(ReadSeriesCastCollector(collector))
}
