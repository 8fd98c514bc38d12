/*
 * Adapts a typed collector to untyped input by casting each value to EpisodeItem; a value of any
 * other type throws ClassCastException.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EpisodeItem

import kotlinx.coroutines.flow.FlowCollector

class EpisodeItemCaster(
    private val downstream: FlowCollector<EpisodeItem>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit(value as EpisodeItem)
    }
}
