/*
 * Narrows an untyped flow to SeriesPin by casting each value and forwarding it to the wrapped
 * collector; any other value fails the cast and throws.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.SeriesPin
import kotlinx.coroutines.flow.FlowCollector

class SeriesPinCastCollector(private val unsafeFlow: FlowCollector<SeriesPin>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val event = value as SeriesPin
        unsafeFlow.emit(event)
    }
}
