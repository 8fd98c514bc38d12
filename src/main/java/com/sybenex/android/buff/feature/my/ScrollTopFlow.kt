/*
 * Exposes an untyped flow as Flow<ScrollTop> by casting each value during collection, so every
 * upstream value must already be a ScrollTop, as ScrollTopFilterFlow ensures.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopFlow(private val unsafeTransform: Flow<Any?>) : Flow<ScrollTop> {

    override suspend fun collect(collector: FlowCollector<ScrollTop>) {
        unsafeTransform.collect(ScrollTopCastCollector(collector))
    }
}
