package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetInfoAppCollector(
    private val model: SeriesHomeViewModel,
) : FlowCollector<BFResult<BFResponse<Info>>> {
    /**
     * Every emitted result is republished unchanged on the view model's app info stream.
     */
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        model._appInfo.emit(value)
    }
}
