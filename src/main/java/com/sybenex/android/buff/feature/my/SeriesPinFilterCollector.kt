/*
 * Forwards only values that are SeriesPin instances to the wrapped collector and silently drops
 * every other value, null included.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.SeriesPin
import kotlinx.coroutines.flow.FlowCollector

class SeriesPinFilterCollector(private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SeriesPin) {
            unsafeFlow.emit(value)
        }
    }
}
