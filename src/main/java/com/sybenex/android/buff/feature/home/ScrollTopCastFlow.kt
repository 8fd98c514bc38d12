/*
 * Turns a Flow<Any?> into a Flow<ScrollTop> by collecting the upstream through a new
 * ScrollTopCastCollector each time collect is called.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopCastFlow(private val upstream: Flow<Any?>) : Flow<ScrollTop> {
    override suspend fun collect(collector: FlowCollector<ScrollTop>) = upstream.collect(ScrollTopCastCollector(collector))
}
