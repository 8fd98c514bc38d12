/*
 * Reacts to a ticket-subscribe order result that is emitted with its order model. On success it
 * resets the shared coin-charge state in BFBuyUtils, tells the buy view model the order completed,
 * and then publishes SeriesInfo on the EventBus. ApiError and BFApiError codes go to the
 * activity's buy error check with the view model's series and episode indices. Other result states
 * are dropped.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same as ViewerOrderTicketWaitFreeCollector, except that code 100021 inside a Success goes to the wait-free
 * flow.
 */
class ViewerOrderTicketSubscribeCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Any>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Any>>>) {

        when (val result = value.second) {
            is BFResult.Success -> {
                // Only an exact "100021" string in a Success body diverts here. Loading is hidden,
                // and wait-free data is requested for the view model's current series and episode
                // instead of completing the order.
                if(result.data.error.code == "100021"){
                    activity.hideLoading()
                    activity.buyViewModel.requestWaitFreeData(activity.buyViewModel.seriesIdx,activity.buyViewModel.episodeIdx)
                }else{
                    BFBuyUtils.isCoinChargeOpening = false
                    BFBuyUtils.coinChargeEpisodeIdx = -1
                    // Inside apply, buyType and episodeIdx come from the order model in the pair,
                    // not from the view model.
                    value.first.apply {

                        activity.buyViewModel.onOrderCompletion(
                            buyType,
                            episodeIdx,
                        )
                    }
                    // SeriesInfo is published only after completion is reported, and it is not
                    // published on the 100021 path.
                    EventBus.publish(SeriesInfo())
                }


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
