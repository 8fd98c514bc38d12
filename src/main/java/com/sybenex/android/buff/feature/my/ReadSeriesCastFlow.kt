/*
 * Exposes an untyped Flow as Flow<ReadSeries> by sending every upstream value through
 * ReadSeriesCastCollector, which throws on any other type.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesCastFlow(private val source: Flow<Any>) : Flow<ReadSeries> {
    override suspend fun collect(collector: FlowCollector<ReadSeries>) {
        source.collect(ReadSeriesCastCollector(collector))
    }
}
