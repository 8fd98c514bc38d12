/*
 * Stores the episode data from each result on buyInfo. It then either reports the episode as
 * already bought through _bfApiErrorFlow or goes on to request ticket info, so the two never both
 * happen.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import kotlinx.coroutines.flow.FlowCollector

class EpisodeInfoCollector(
    private val viewModel: BuyViewModel,
    private val seriesIdx: Int,
    private val isCallTicketInfo: Boolean
) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {

    override suspend fun emit(value: BFResult<BFResponse<EpisodeData>>) {
        when (value) {
            is BFResult.Success -> {
                // This is stored before the check, so an already-bought episode's data still stays
                // on buyInfo.
                viewModel.buyInfo.episodeData = value.data.result

                if (viewModel.checkAlreadyBuy(viewModel.buyInfo.episodeData)) {
                    // The error list pairs the code with an empty second item. The return then
                    // skips the ticket request.
                    viewModel._bfApiErrorFlow.emit(listOf("1200008", ""))
                    return
                }

                viewModel.getTicketInfo(seriesIdx, isCallTicketInfo)
            }

            else -> {
                viewModel.apiResultErrorFlow(value)
            }
        }
    }
}
