/*
 * Forwards only HomeFragmentLoad values from an untyped stream and silently drops everything else,
 * null included.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentLoadFilter(
    private val collector: FlowCollector<HomeFragmentLoad>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HomeFragmentLoad) {
            collector.emit(value)
        }
    }
}
