package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesLikeCollector(
    private val model: EpubViewerViewModel,
    private val callback: (isLike: Boolean, likeCnt: Int) -> Unit
) : FlowCollector<BFResult<BFResponse<Contents.Like>>> {

  override suspend fun emit(value: BFResult<BFResponse<Contents.Like>>) {
    // Forwards the result paired with its callback; whoever collects _seriesLike decides when to
    // call it.
    model._seriesLike.emit(callback to value)
  }

}
