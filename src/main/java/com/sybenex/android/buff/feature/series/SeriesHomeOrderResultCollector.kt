/*
 * Handles the answer to an order request on series home. A success with error code 100021 hides
 * loading and requests wait-free data for the current series and episode instead of completing the
 * order. Any other success with an Order result resets the BFBuyUtils coin charge state and
 * completes the order in buyViewModel, passing the order's secretPaymentTarget. ApiError and
 * BFApiError go to checkBuyError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.preference.AccountPreference
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeOrderResultCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Order>>>> {

	override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Order>>>) {
		val result: BFResult<BFResponse<Order>> = value.second

		if (result is BFResult.Success) {
			// This is checked before the result body, so this code takes the wait-free path even
			// when a result is present.
			if(result.data.error.code == "100021") {
				seriesHomeActivity.hideLoading()
				seriesHomeActivity.buyViewModel.requestWaitFreeData(seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
			}
			else {
				// A null Order result does nothing, not even the coin charge state reset.
				val info: Order? = result.data.result
				info?.let {
					seriesHomeActivity.run {
						BFBuyUtils.isCoinChargeOpening = false
						BFBuyUtils.coinChargeEpisodeIdx = -1
						val model: OrderCommonModel = value.first
						val guid: String? =
							if (AccountPreference.hasValidLoginSession(this)) AccountPreference.getLoginUserGuid(
								this)
							else {
								null
							}

						buyViewModel.onOrderCompletion(
							model.buyType, model.episodeIdx,
							it.secretPaymentTarget
						)
					}
				}
			}
		} else if(result is BFResult.ApiError) {
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		} else if(result is BFResult.BFApiError) {
			seriesHomeActivity.checkBuyError(result.code, seriesHomeActivity.buyViewModel.seriesIdx, seriesHomeActivity.buyViewModel.episodeIdx)
		}
	}
}
