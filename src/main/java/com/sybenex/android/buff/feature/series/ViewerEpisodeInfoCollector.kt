/*
 * Passes a successful episode info result to setEpisodeInfoResult, together with the current
 * episode's saleRentalStatus and the activity's ticket info. Errors go to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

class ViewerEpisodeInfoCollector(private val activity: ViewerActivity) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {
    override suspend fun emit(result: BFResult<BFResponse<EpisodeData>>) {
        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // Falls back to -1 when the response or its episode is missing.
                val saleRentalStatus = activity.response?.episode?.saleRentalStatus ?: -1

                // Without ticket info the result is dropped. The body itself may be null and is
                // passed on as it is.
                activity.ticketInfo?.let { ti ->
                    activity.setEpisodeInfoResult(
                        saleRentalStatus,
                        ti,
                        result.data.result
                    )
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
