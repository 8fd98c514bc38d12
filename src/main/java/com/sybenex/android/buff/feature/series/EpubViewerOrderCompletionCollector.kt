/*
 * Finishes an order in the EPUB viewer once the completion call returns. A success resets the
 * shared coin-charge state in BFBuyUtils, reports the paired order's buy type and episode index to
 * buyViewModel, and publishes a SeriesInfo event. Both API error kinds go to checkBuyError. Any
 * other result, including loading, is ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerOrderCompletionCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {
        val result = value.second
        if (result is BFResult.Success) {
            // 공통
            BFBuyUtils.isCoinChargeOpening = false
            BFBuyUtils.coinChargeEpisodeIdx = -1
            val orderInfo = value.first
            activity.buyViewModel.onOrderCompletion(orderInfo.buyType, orderInfo.episodeIdx)

            EventBus.publish(SeriesInfo())
        } else if (result is BFResult.ApiError) {
            // checkBuyError receives buyViewModel's own series and episode indices, not the ones
            // in the paired order info.
            activity.checkBuyError(
                result.code,
                activity.buyViewModel.seriesIdx,
                activity.buyViewModel.episodeIdx
            )

        } else if (result is BFResult.BFApiError) {
            activity.checkBuyError(
                result.code,
                activity.buyViewModel.seriesIdx,
                activity.buyViewModel.episodeIdx
            )
        }
    }
}
