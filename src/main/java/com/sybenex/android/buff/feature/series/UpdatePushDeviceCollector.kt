package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import kotlinx.coroutines.flow.FlowCollector

internal class UpdatePushDeviceCollector(
    private val model: EpubViewerViewModel,
) : FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
  override suspend fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
    // Unlike the other collectors, no callback is paired; the result is re-emitted as is.
    model._updatePushDevice.emit(value)
  }
}
