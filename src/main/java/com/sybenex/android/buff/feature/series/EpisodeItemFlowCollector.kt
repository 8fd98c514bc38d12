/*
 * Forwards EpisodeItem values unchanged to the downstream collector and drops every other value
 * without error; EpisodeItemFlow uses it.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EpisodeItem

import kotlinx.coroutines.flow.FlowCollector

class EpisodeItemFlowCollector(
    private val downstream: FlowCollector<Any>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if(value is EpisodeItem) {
            downstream.emit(value)
        }
    }
}
