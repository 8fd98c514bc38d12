/*
 * Casts each value to ScrollTop and forwards it to the wrapped collector; a null or a value of
 * another type throws from emit.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopCastCollector(private val collector: FlowCollector<ScrollTop>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value as ScrollTop)
}
