package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesPinCollector(
    private val model: EpubViewerViewModel,
    private val callback: (isPin: Boolean) -> Unit
) : FlowCollector<BFResult<BFResponse<SeriesVO.Series.PostPin>>> {

  override suspend fun emit(value: BFResult<BFResponse<SeriesVO.Series.PostPin>>) {
    // The result is paired with its callback and re-emitted; this collector never calls the
    // callback.
    model._seriesPin.emit(callback to value)
  }

}
