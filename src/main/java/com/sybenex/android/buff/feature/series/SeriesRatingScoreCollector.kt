package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesRatingScoreCollector(
    private val model: EpubViewerViewModel,
    private val callback: (avgScore: Double) -> Unit
) : FlowCollector<BFResult<BFResponse<Contents.AvgScore>>> {

  override suspend fun emit(value: BFResult<BFResponse<Contents.AvgScore>>) {
    // Re-emits the result together with the callback; the collector of _seriesRatingScore calls
    // it.
    model._seriesRatingScore.emit(callback to value)
  }

}
