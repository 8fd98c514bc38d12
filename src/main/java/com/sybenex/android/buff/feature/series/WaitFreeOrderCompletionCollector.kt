/*
 * Handles a wait-free order result paired with the order model it belongs to. A Success whose body
 * carries error code "100021" hides loading and re-requests wait-free data for the view model's
 * current series and episode. Any other Success clears the coin-charge flags, reports completion,
 * and publishes SeriesInfo. Both API error kinds go to checkBuyError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class WaitFreeOrderCompletionCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {

	override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {
		val result: BFResult<BFResponse<Any>> = value.second

		if (result is BFResult.Success) {
			// A Success can still carry this code in its body, so it is checked before the order
			// is treated as complete.
			if(result.data.error.code == "100021") {
				seriesHomeActivity.hideLoading()
				seriesHomeActivity.buyViewModel.requestWaitFreeData(seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
			}
			else {
				seriesHomeActivity.run {
					BFBuyUtils.isCoinChargeOpening = false
					BFBuyUtils.coinChargeEpisodeIdx = -1
					// Buy type and episode come from the emitted model here, while the retry and
					// error paths read them from the view model.
					val model: OrderCommonModel = value.first
					buyViewModel.onOrderCompletion(
						model.buyType,
						model.episodeIdx
					)
					EventBus.publish(SeriesInfo())
				}
			}
		} else if(result is BFResult.ApiError) {
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		} else if(result is BFResult.BFApiError) {
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		}
	}
}
