/*
 * Turns an untyped bus stream into a stream typed as EpisodeItem. Each collect call subscribes to
 * upstream once and passes every upstream value to a SeriesHomeActivityEpisodeBusCollector that
 * wraps the caller's collector.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EpisodeItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeActivityEpisodeBusFlow(val upstream: Flow<Any?>) : Flow<EpisodeItem> {
    override suspend fun collect(collector: FlowCollector<EpisodeItem>) {
        upstream.collect(SeriesHomeActivityEpisodeBusCollector(collector))
    }
}
