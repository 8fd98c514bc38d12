/*
 * Records the first funnel purchase in UserPreference on each emission. It writes the "first"
 * value only when the flag is not already set, so repeated emissions change nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeFunnelPurchaseCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Unit> {

	override suspend fun emit(value: Unit) {
		if (!UserPreference.isFunnelPurchaseUsed1st(seriesHomeActivity)) {
			UserPreference.setFunnelPurchaseUsed1st(seriesHomeActivity, "first")
		}
	}
}
