package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

class SeriesPinCollector(
    private val viewModel: ViewerViewModel,
    private val callback: (Boolean) -> Unit
) : FlowCollector<BFResult<BFResponse<SeriesVO.Series.PostPin>>> {
    /**
     * Pairs the pin result with its callback and re-emits both on the view model's pin flow.
     */
    override suspend fun emit(value: BFResult<BFResponse<SeriesVO.Series.PostPin>>) {
        viewModel._seriesPin.emit(Pair(callback, value))
    }
}
