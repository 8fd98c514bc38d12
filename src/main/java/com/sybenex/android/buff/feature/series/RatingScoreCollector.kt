package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

class RatingScoreCollector(
    private val viewModel: ViewerViewModel,
    private val callback: (Double) -> Unit
) : FlowCollector<BFResult<BFResponse<Contents.AvgScore>>> {
    /**
     * Pairs the rating result with its callback and re-emits both on the view model's rating flow.
     */
    override suspend fun emit(value: BFResult<BFResponse<Contents.AvgScore>>) {
        viewModel._seriesRatingScore.emit(Pair(callback, value))
    }
}
