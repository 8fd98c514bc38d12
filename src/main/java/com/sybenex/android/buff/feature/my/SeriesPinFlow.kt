/*
 * Exposes an untyped flow as Flow<SeriesPin> by casting each value during collection, so every
 * upstream value must already be a SeriesPin, as SeriesPinFilterFlow ensures.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.SeriesPin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesPinFlow(private val unsafeTransform: Flow<Any?>) : Flow<SeriesPin> {

    override suspend fun collect(collector: FlowCollector<SeriesPin>) {
        unsafeTransform.collect(SeriesPinCastCollector(collector))
    }
}
