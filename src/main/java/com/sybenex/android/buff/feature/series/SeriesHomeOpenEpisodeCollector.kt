/*
 * Opens an episode for each emitted pair, passing first and second to activity.openEpisode in that
 * order.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeOpenEpisodeCollector(val activity: SeriesHomeActivity) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(episode: Pair<Int, Boolean>) {
        activity.openEpisode(episode.first, episode.second)
    }
}
