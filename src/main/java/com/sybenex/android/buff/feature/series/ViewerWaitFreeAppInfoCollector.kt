/*
 * Decides which popup follows a wait-free app info response for an episode. Only a Success with a
 * non-null result and a non-null billing check acts. If the episode still has wait-free tickets,
 * BFBuyUtils shows the wait-free order popup with the billing check end date and a
 * WaitFreeOrderCallback. Otherwise the activity shows its billing check popup. Errors and other
 * states are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

class ViewerWaitFreeAppInfoCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<EpisodeData, BFResult<BFResponse<Info>>>> {
    override suspend fun emit(value: Pair<EpisodeData, BFResult<BFResponse<Info>>>) {

        val episodeData = value.first
        when (val result = value.second) {
            is BFResult.Success -> {
                val info = result.data.result
                if (null != info) {
                    info.billingCheck?.let {
                        // A count of 0 or below falls through to the billing check popup.
                        if (episodeData.waitFreeTicketCount > 0) {
                            // A null endDt is passed as an empty string.
                            BFBuyUtils.showWaitFreeOrderInBillingCheck(
                                activity, it.endDt ?: "",
                                WaitFreeOrderCallback(activity)
                            )
                        } else {
                            activity.showBillingCheckPopup(activity, it)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
