/*
 * Forwards SeriesInfo values unchanged to the downstream collector and drops every other value
 * without error; SeriesInfoFlow uses it.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesInfo

import kotlinx.coroutines.flow.FlowCollector

class SeriesInfoFlowCollector(
    private val downstream: FlowCollector<Any>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if(value is SeriesInfo) {
            downstream.emit(value)
        }
    }
}
