/*
 * Casts each untyped value to SeriesInfo and forwards it; SeriesInfoTypedFlow uses it, and any
 * non-SeriesInfo value throws ClassCastException.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * @see SeriesInfoFlow
 */
class SeriesInfoCaster(
    private val downstream: FlowCollector<SeriesInfo>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit(value as SeriesInfo)
    }
}
