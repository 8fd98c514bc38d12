/*
 * Wraps an untyped flow so that each collection runs through ScrollTopFilterCollector, passing on
 * only ScrollTop values while staying typed as Any?.
 */
package com.sybenex.android.buff.feature.my

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTopFilterFlow(private val unsafeTransform: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(ScrollTopFilterCollector(collector))
    }
}
