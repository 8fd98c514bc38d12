/*
 * Gives an untyped flow the type Flow<ScrollTop> by collecting the source through
 * ScrollTopCastCollector, which casts each value without filtering.
 */
package com.sybenex.android.buff.feature.search

import com.sybenex.android.buff.eventbus.ScrollTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopTransformFlow (val flow: Flow<Any?>): Flow<ScrollTop> {
    override suspend fun collect(collector: FlowCollector<ScrollTop>) {

        flow.collect(ScrollTopCastCollector(collector))
    }
}
