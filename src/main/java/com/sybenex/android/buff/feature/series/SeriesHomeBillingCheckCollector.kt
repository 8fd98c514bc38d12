/*
 * Handles the billing check answer for an episode on series home. A success whose result holds a
 * billingCheck shows either the wait-free order dialog or the billing check popup. Failures, and
 * successes with no result or no billingCheck, show nothing.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeBillingCheckCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<EpisodeData, BFResult<BFResponse<Info>>>> {

	override suspend fun emit(value: Pair<EpisodeData, BFResult<BFResponse<Info>>>) {
		val episodeData: EpisodeData = value.first
		val result: BFResult<BFResponse<Info>> = value.second

		if (result is BFResult.Success) {
			val info: Info? = result.data.result
			info?.billingCheck?.let { check: BillingCheck ->
				if(episodeData.waitFreeTicketCount > 0) {
					// Chosen when waitFreeTicketCount is above 0, e.g. 1. A count of 0 goes to the
					// popup instead. A null endDt is passed as an empty string.
					BFBuyUtils.showWaitFreeOrderInBillingCheck(
						seriesHomeActivity as Context, check.endDt ?: "",
						SeriesHomeWaitFreeOrderCallback(seriesHomeActivity)
					)
				}
				else {
					seriesHomeActivity.showBillingCheckPopup(
						seriesHomeActivity, check
					)
				}
			}
		}
	}
}
