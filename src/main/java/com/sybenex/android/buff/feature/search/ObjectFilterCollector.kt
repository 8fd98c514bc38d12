/*
 * Wraps a downstream collector so an untyped flow can feed it.
 */
package com.sybenex.android.buff.feature.search

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

// Passes on only ScrollTop events.
class ObjectFilterCollector<T> (private val collector: FlowCollector<T>) :
    FlowCollector<kotlin.Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ScrollTop) {
            // T is erased, so this cast does no runtime check.
            collector.emit(value as T)
        }
    }
}
