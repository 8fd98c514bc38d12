/*
 * Forwards every ShowEpisodeParameter field unchanged to activity.showEpisode, so that an episode
 * is opened by emitting a single value.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.ShowEpisodeParameter
import kotlinx.coroutines.flow.FlowCollector

class ViewerShowEpisodeCollector(
    private val activity: ViewerActivity
): FlowCollector<ShowEpisodeParameter> {
    override suspend fun emit(value: ShowEpisodeParameter) {
        activity.showEpisode(value.seriesIdx, value.episodeIdx, value.type, value.isInit, value.isSecretPaymentTarget)
    }
}
