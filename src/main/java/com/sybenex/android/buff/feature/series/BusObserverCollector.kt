/*
 * Reloads the activity's buy-check data each time a CoinRefresh value is collected from a flow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

internal class BusObserverCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<CoinRefresh> {
    override suspend fun emit(value: CoinRefresh) {
        // The event's contents are ignored, and the three activity fields are read when emit runs;
        // each must be non-null or !! throws.
        activity.selectBuyCheckViewModel.loadData(
            activity.orderType!!,
            activity.seriesIdx!!,
            activity.episodeIdxs!!
        )
    }
}
