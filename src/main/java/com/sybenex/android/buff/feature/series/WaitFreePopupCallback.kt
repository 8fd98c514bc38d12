/*
 * When the wait-free billing-check popup is confirmed, logs the current episode and starts a
 * TicketWaitFree order for the view model's current series and episode.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType

class WaitFreePopupCallback(
	private val seriesHomeActivity: SeriesHomeActivity
) : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {

	override fun onClickOk() {
		Log.e("SeriesHomeActivity", "onClickOk flow: episodeIdx = ${seriesHomeActivity.buyViewModel.episodeIdx}")
		seriesHomeActivity.buyViewModel.orderFlow(seriesHomeActivity.buyViewModel.seriesIdx,
			seriesHomeActivity.buyViewModel.episodeIdx, BuyOrderType.TicketWaitFree, 2)
	}
}
