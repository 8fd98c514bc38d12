/*
 * Exposes an upstream flow as Flow<SeriesInfo> through SeriesInfoCaster; it casts without
 * filtering, so any non-SeriesInfo value throws ClassCastException during collection.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @see SeriesInfoFlow
 */
class SeriesInfoTypedFlow(
    private val upstream: Flow<Any>
): Flow<SeriesInfo> {
    override suspend fun collect(collector: FlowCollector<SeriesInfo>) {
        upstream.collect(SeriesInfoCaster(collector))
    }
}
