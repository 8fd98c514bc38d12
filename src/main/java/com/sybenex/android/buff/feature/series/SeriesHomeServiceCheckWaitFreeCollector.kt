/*
 * Passes each episode and ticket pair to buyViewModel.serviceCheckWaitFree together with the
 * activity and the view model's own seriesIdx. The series therefore comes from the view model, not
 * from the emission.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeServiceCheckWaitFreeCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<EpisodeData, Ticket>> {

	override suspend fun emit(value: Pair<EpisodeData, Ticket>) {
		val episodeData: EpisodeData = value.first
		val ticket: Ticket = value.second

		seriesHomeActivity.buyViewModel.serviceCheckWaitFree(
			seriesHomeActivity,
			seriesHomeActivity.buyViewModel.seriesIdx,
			episodeData, ticket
		)
	}
}
