/*
 * Handles the result of a coin order for the viewer. A successful order clears the shared
 * coin-charge state in BFBuyUtils and reports completion to the buy view model. ApiError and
 * BFApiError codes go to the activity's buy error check with the view model's current series and
 * episode. A Success that carries error code 100021 is routed to the wait-free data request
 * instead. The pair's first element supplies the buy type and episode for completion, and the
 * second carries the response.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.preference.AccountPreference
import kotlinx.coroutines.flow.FlowCollector

class ViewerOrderCoinCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Order>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Order>>>) {

        when (val result = value.second) {
            is BFResult.Success -> {
                // The code is compared as a string, so only an exact "100021" takes this branch,
                // and loading is hidden before the wait-free request is made.
                if(result.data.error.code == "100021"){
                    activity.hideLoading()
                    activity.buyViewModel.requestWaitFreeData(activity.buyViewModel.seriesIdx,activity.buyViewModel.episodeIdx)
                }else{
                    val order = result.data.result
                    // A Success with a null result does nothing and leaves the coin-charge flags
                    // as they were.
                    if (order != null) {
                        // Setting the flag to false and the episode index to -1 clears the shared
                        // coin-charge state before completion is reported.
                        BFBuyUtils.isCoinChargeOpening = false
                        BFBuyUtils.coinChargeEpisodeIdx = -1
                        // Inside apply, buyType and episodeIdx come from the order model in the
                        // pair, not from the view model.
                        value.first.apply {
                            if (AccountPreference.hasValidLoginSession(activity)) {
                                AccountPreference.getLoginUserGuid(activity)
                            }
                            activity.buyViewModel.onOrderCompletion(
                                buyType,
                                episodeIdx,
                                order.secretPaymentTarget
                            )
                        }
                    }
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
