/*
 * Forwards each app info result, whether success or failure, unchanged into the view model's
 * _appInfoForFirstPayment flow for its observers.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

class AppInfoForFirstPaymentCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<Info>>> {
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        viewModel._appInfoForFirstPayment.emit(value)
    }
}
