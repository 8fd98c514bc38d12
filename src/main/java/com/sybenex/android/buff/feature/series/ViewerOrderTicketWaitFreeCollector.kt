/*
 * Reacts to a wait-free ticket order result that is emitted with its order model. Every Success,
 * whatever its body, clears the shared coin-charge flags, reports completion to the buy view model
 * with the model's buy type and episode, and publishes SeriesInfo on the EventBus. ApiError and
 * BFApiError both go to the activity's buy error check with the view model's series and episode.
 * Other states are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

class ViewerOrderTicketWaitFreeCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {
        when (val result = value.second) {

            is BFResult.Success -> {
                // Both fields are reset before completion is reported, the same reset the coin and
                // subscribe collectors perform.
                BFBuyUtils.isCoinChargeOpening = false
                BFBuyUtils.coinChargeEpisodeIdx = -1
                value.first.apply {

                    activity.buyViewModel.onOrderCompletion(
                        buyType,
                        episodeIdx,
                    )
                }
                EventBus.publish(SeriesInfo())
            }
            is BFResult.ApiError -> {
                activity.checkBuyError(
                    result.code,
                    activity.buyViewModel.seriesIdx,
                    activity.buyViewModel.episodeIdx
                )
            }
            is BFResult.BFApiError -> {
                activity.checkBuyError(
                    result.code,
                    activity.buyViewModel.seriesIdx,
                    activity.buyViewModel.episodeIdx
                )
            }
            // Other states are left alone, as in the other order collectors.
            else -> {}
        }

    }
}
