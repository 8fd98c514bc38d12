/*
 * Turns an info response for an episode into a billing-check prompt. Only a success whose result
 * has a non-null billingCheck acts; every other case is dropped without any error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerBillingCheckInfoCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<EpisodeData, BFResult<BFResponse<Info>>>> {
    override suspend fun emit(value: Pair<EpisodeData, BFResult<BFResponse<Info>>>) {
        val episodeData: EpisodeData = value.first
        val result: BFResult<BFResponse<Info>> = value.second
        if (result is BFResult.Success) {
            result.data.result?.let { info ->
                info.billingCheck?.let { contractRenewal ->
                    when {
                        (episodeData.waitFreeTicketCount > 0) -> {

                            // With a wait-free ticket count above zero, the wait-free order flow
                            // opens with the renewal end date, or an empty string when endDt is
                            // null. With zero or fewer tickets, showBillingCheckPopup shows the
                            // billing check itself.
                            BFBuyUtils.showWaitFreeOrderInBillingCheck(
                                activity,
                                contractRenewal.endDt ?: "",
                                EpubViewerWaitFreeOrderCallback(activity)
                            )
                        }

                        else -> activity.showBillingCheckPopup(activity, contractRenewal)
                    }
                }
            }
        }

    }
}
