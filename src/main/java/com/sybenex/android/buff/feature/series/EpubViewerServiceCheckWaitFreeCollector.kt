/*
 * Forwards each emitted episode and ticket pair to buyViewModel.serviceCheckWaitFree, along with
 * the activity and buyViewModel's current series index. The series index comes from the view
 * model, not from the pair.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerServiceCheckWaitFreeCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<EpisodeData, Ticket>> {
    override suspend fun emit(value: Pair<EpisodeData, Ticket>) {
        activity.buyViewModel.serviceCheckWaitFree(
            activity,
            activity.buyViewModel.seriesIdx,
            value.first,
            value.second
        )
    }
}
