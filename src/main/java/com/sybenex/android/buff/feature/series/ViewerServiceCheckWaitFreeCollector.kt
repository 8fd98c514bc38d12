/*
 * Forwards each emitted episode and ticket pair to the buy view model's wait-free service check,
 * along with the activity and the view model's current series index.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

class ViewerServiceCheckWaitFreeCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<EpisodeData, Ticket>> {
    override suspend fun emit(value: Pair<EpisodeData, Ticket>) {
        activity.buyViewModel.serviceCheckWaitFree(
            activity,
            activity.buyViewModel.seriesIdx,
            value.first,
            value.second)
    }
}
