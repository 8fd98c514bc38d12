/*
 * Handles a wait-free order outcome, given as the order info paired with its API result. A success
 * either re-requests wait-free data or completes the order and resets the shared coin-charge
 * state. Both error kinds go to the activity's buy-error check with the current series and
 * episode.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class WaitFreeResultCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {
        val result = value.second
        if (result is BFResult.Success) {
            // A successful response carrying code 100021 hides loading and re-requests the data.
            // The early return skips completion, the reset and the event.
            if (result.data.error.code == "100021") {
                // 대기 무료 정보를 다시 요청
                activity.hideLoading()
                activity.buyViewModel.requestWaitFreeData(
                    activity.buyViewModel.seriesIdx,
                    activity.buyViewModel.episodeIdx
                )
                return
            }
            // 공통
            BFBuyUtils.isCoinChargeOpening = false
            BFBuyUtils.coinChargeEpisodeIdx = -1
            val orderInfo = value.first
            activity.buyViewModel.onOrderCompletion(orderInfo.buyType, orderInfo.episodeIdx)

            EventBus.publish(SeriesInfo())
        } else if (result is BFResult.ApiError) {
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
