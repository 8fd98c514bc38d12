package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each result, failures included, unchanged into the view model's _updatePushDevice stream.
 */
private class UpdatePushDeviceCollector(
    private val viewModel: ViewerViewModel
) : FlowCollector<BFResult<BFResponse<UpdatePushDevice>>> {
    suspend override fun emit(value: BFResult<BFResponse<UpdatePushDevice>>) {
        viewModel._updatePushDevice.emit(value)
    }
}
