/*
 * Shows a coin-usage toast on the series home activity for each emitted pair, formatting the
 * message with the pair's second value and ignoring the first.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import kotlinx.coroutines.flow.FlowCollector

class CoinUsageToastCollector(
	private val seriesHomeActivity: SeriesHomeActivity
) : FlowCollector<Pair<Int, Int>> {

	override suspend fun emit(value: Pair<Int, Int>) {
		val coin: Int = value.second

		BFToast.show(
			seriesHomeActivity, seriesHomeActivity.getString(
				R.string.str_toast_message_use_coin, coin
			)
		)
	}
}
