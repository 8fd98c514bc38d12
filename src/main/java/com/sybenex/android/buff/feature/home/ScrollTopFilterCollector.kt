/*
 * Lets only ScrollTop values from a Flow<Any> through to the wrapped collector; anything else is
 * dropped without raising an error.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopFilterCollector(private val collector: FlowCollector<ScrollTop>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ScrollTop) {
            collector.emit(value)
        }
    }
}
