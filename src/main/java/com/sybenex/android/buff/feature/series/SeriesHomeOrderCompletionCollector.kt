/*
 * Handles the result of an order completion request on series home. On success it resets the
 * shared BFBuyUtils coin charge state and tells buyViewModel which buy type and episode finished.
 * It then publishes a SeriesInfo event so that listeners reload the series. ApiError and
 * BFApiError both go to checkBuyError, and other result types are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeOrderCompletionCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {

	override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {
		val result: BFResult<BFResponse<Any>> = value.second

		if (result is BFResult.Success) {
			seriesHomeActivity.run {
				BFBuyUtils.isCoinChargeOpening = false
				BFBuyUtils.coinChargeEpisodeIdx = -1
				val model: OrderCommonModel = value.first
				buyViewModel.onOrderCompletion(model.buyType, model.episodeIdx)

				EventBus.publish(SeriesInfo())
			}
		} else if(result is BFResult.ApiError) {
			// The error is checked against the view model's current series and episode, not
			// against the episode in the emitted order model.
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		} else if(result is BFResult.BFApiError) {
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		}

	}

}
