package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tags every result with the isInit flag fixed at construction, so one instance covers one kind of
 * load.
 */
private class SeriesInfoCollector(private val model: SeriesHomeViewModel,
                                  private val isInit: Boolean): FlowCollector<BFResult<BFResponse<SeriesVO>>> {
    override suspend fun emit(value: BFResult<BFResponse<SeriesVO>>) {
        model._getSeriesInfo.emit(
            isInit to value
        )
    }
}
