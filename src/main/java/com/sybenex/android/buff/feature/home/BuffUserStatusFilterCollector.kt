/*
 * Forwards to the wrapped collector only values that are BuffUserStatusUpdate instances, narrowing
 * an untyped stream; every other value is dropped without error.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import kotlinx.coroutines.flow.FlowCollector

class BuffUserStatusFilterCollector(private val collector: FlowCollector<BuffUserStatusUpdate>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is BuffUserStatusUpdate) {
            collector.emit(value)
        }
    }
}
