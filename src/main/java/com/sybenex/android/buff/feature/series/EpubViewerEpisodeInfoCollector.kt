/*
 * Handles an episode info result. Loading is ignored and failures go to errorHideLoading. A
 * success is forwarded to setEpisodeInfoResult together with the current episode's sale rental
 * status and the view model's ticket info.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerEpisodeInfoCollector(private val activity: EpubViewerActivity) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {

    override suspend fun emit(result: BFResult<BFResponse<EpisodeData>>) {
        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // Falls back to -1 when contents or their episode is null. A null ticketInfo skips
                // the setEpisodeInfoResult call entirely, even on success.
                val ticketLimitStatus = activity.epubViewerViewModel.contents?.episode?.saleRentalStatus ?: -1
                val data = activity.epubViewerViewModel.ticketInfo
                if (null != data) activity.setEpisodeInfoResult(ticketLimitStatus, data, result.data.result)
            }
            else -> {
                activity.errorHideLoading(result)
            }
        }
    }
}
