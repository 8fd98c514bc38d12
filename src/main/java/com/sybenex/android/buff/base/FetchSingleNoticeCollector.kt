/*
 * Passes each single-notice result, success or failure, straight into the view model's
 * _fetchNoticeDetail flow without unwrapping the response body.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice
import kotlinx.coroutines.flow.FlowCollector

class FetchSingleNoticeCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<Notice>>> {
    override suspend fun emit(value: BFResult<BFResponse<Notice>>) {
        viewModel._fetchNoticeDetail.emit(value)
    }
}
