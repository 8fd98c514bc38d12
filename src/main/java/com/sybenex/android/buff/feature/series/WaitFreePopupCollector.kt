/*
 * For each emitted string, shows the wait-free billing-check popup with that text and wires its
 * confirmation to a new WaitFreePopupCallback, which places the order.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import com.sybenex.android.buff.core.common.BFBuyUtils
import kotlinx.coroutines.flow.FlowCollector

class WaitFreePopupCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		BFBuyUtils.showWaitFreeOrderInBillingCheck(
			seriesHomeActivity as Context, value,
			WaitFreePopupCallback(seriesHomeActivity)
		)
	}
}
