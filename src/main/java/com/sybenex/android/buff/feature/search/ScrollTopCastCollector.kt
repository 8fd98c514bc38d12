package com.sybenex.android.buff.feature.search

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.FlowCollector

// Casts every event to ScrollTop; a null event fails the cast.
class ScrollTopCastCollector (private val collector: FlowCollector<ScrollTop>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any non-ScrollTop value throws here and ends the collection.
        collector.emit(value as ScrollTop)
    }
}
