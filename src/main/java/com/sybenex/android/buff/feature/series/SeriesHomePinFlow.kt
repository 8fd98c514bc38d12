/*
 * Narrows an untyped bus stream to SeriesPin by wrapping the caller's collector in
 * SeriesHomePinValueCollector. Unlike SeriesHomeAnyBusFlow, it filters nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesPin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomePinFlow(val upstream: Flow<Any?>) : Flow<SeriesPin> {
    override suspend fun collect(collector: FlowCollector<SeriesPin>) {
        upstream.collect(SeriesHomePinValueCollector(collector))
    }
}
