package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each push device update result unchanged, including failures, to the view model.
 */
private class UpdatePushDeviceCollector(private val model: SeriesHomeViewModel) : FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
    override suspend fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
        model._updatePushDevice.emit(value)
    }

}
