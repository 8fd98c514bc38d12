/*
 * Narrows an untyped flow to ScrollTop by casting each value and forwarding it to the wrapped
 * collector; any other value fails the cast and throws.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopCastCollector(private val unsafeFlow: FlowCollector<ScrollTop>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val event = value as ScrollTop
        unsafeFlow.emit(event)
    }
}
