/*
 * Wraps an untyped flow so its collectors receive only HomeFragmentLoad values; feeding it into
 * HomeFragmentLoadFlow keeps that flow's cast from failing.
 */
package com.sybenex.android.buff.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentLoadSource(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            HomeFragmentLoadFilter(
                collector = collector
            )
        )
    }
}
