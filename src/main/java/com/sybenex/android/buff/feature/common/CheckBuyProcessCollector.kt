/*
 * Handles the series lookup that begins a purchase check: on success it stores the series in the
 * view model's buy info and requests episode info along with a popup flag, and any other result
 * goes to the view model's error handler.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

internal class CheckBuyProcessCollector(private val viewModel: BuyViewModel,
                               private val seriesIdx: Int,
                               private val episodeIdx: Int) : FlowCollector<BFResult<BFResponse<SeriesVO>>> {
    override suspend fun emit(value: BFResult<BFResponse<SeriesVO>>) {
        if (value is BFResult.Success) {
            val series = value.data.result?.series
            // saleType 코드가 0이거나 saleStatus 코드가 2이면 false
            val isShowPopup =
                when {
                    // A null series, or a null saleType or saleStatus, fails both checks and falls
                    // through to true.
                    series?.saleType?.code == 0 -> false
                    series?.saleStatus?.code == 2 -> false
                    else -> true
                }
            viewModel.buyInfo.series = series
            viewModel.getEpisodeInfo(seriesIdx, episodeIdx, isShowPopup)
        } else {
            viewModel.apiResultErrorFlow(value)
        }
    }
}
