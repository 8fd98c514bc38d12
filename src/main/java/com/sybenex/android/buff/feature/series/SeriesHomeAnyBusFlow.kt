/*
 * Acts as a filtering stage over an untyped bus. Each collect wraps the caller's collector in
 * SeriesHomeAnyToPinCollector, so only SeriesPin values come out, still typed as Any?.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeAnyBusFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SeriesHomeAnyToPinCollector(collector))
    }
}
