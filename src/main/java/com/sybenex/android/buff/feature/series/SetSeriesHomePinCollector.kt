package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs every pin result with the isClicked flag fixed at construction, so each instance serves
 * one action.
 */
private class SetSeriesHomePinCollector(private val model: SeriesHomeViewModel,
                                        private val isClicked: Boolean): FlowCollector<BFResult<BFResponse<SeriesVO.Series.PostPin>>> {
    override suspend fun emit(value: BFResult<BFResponse<SeriesVO.Series.PostPin>>) {
        model._setSeriesHomePin.emit(isClicked to value)
    }

}
