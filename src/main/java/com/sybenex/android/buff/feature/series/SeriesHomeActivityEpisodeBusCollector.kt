package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EpisodeItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the bus values handed on by SeriesHomeActivityEpisodeBusFlow to EpisodeItem; the bus
 * carries every event type, so other values are dropped here.
 */
class SeriesHomeActivityEpisodeBusCollector(val collector: FlowCollector<EpisodeItem>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EpisodeItem) {
            collector.emit(value)
        }
    }
}
