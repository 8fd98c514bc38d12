/*
 * Handles each info API result by storing the info through BFUtils and then routing it to exactly
 * one of the view model's flows. A success carrying a billing check emits false on the loading
 * flow and then goes to either the wait-free order popup or the billing check flow. A success
 * without one goes to the not-billing-check flow during coin charge, otherwise to an empty API
 * error. Non-success results go to apiResultErrorFlow.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.NotBillingCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BillingCheckInfoCollector(
    private val scope: CoroutineScope,
    private val viewModel: BuyViewModel,
    private val type: BuyViewModel.InfoProgressType,
    private val logParam: String,
    private val isSecretPayment: Boolean
) : FlowCollector<BFResult<BFResponse<Info>>> {

    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        when (value) {
            is BFResult.Success -> {
                value.data.result?.let { info ->
                    BFUtils.setInfo(info)
                    info.billingCheck?.let {
                        viewModel._showLoadingFlow.emit(false)
                        // The popup is chosen only when a wait-free ticket is available and the
                        // episode is being opened; a null endDt is sent as an empty string.
                        if (viewModel.isWaitFreeTicketAvailable() && (type == BuyViewModel.InfoProgressType.OPEN_EPISODE))
                            viewModel._waitFreeOrderPopupFlow.emit(it.endDt ?: "")
                        else
                            viewModel._billingCheckFlow.emit(it)
                    } ?: if (type == BuyViewModel.InfoProgressType.OPEN_COIN_CHARGE)
                            // This branch emits no loading change, and it carries logParam and
                            // isSecretPayment on to the receiver.
                            viewModel._notBillingCheckTimeFlow.emit(NotBillingCheck(logParam, isSecretPayment))
                         else {
                            viewModel._showLoadingFlow.emit(false)
                            viewModel._apiErrorFlow.emit("")
                        }
                } ?: run {
                    // A success whose result is null is treated like a missing billing check
                    // outside coin charge.
                    viewModel._showLoadingFlow.emit(false)
                    viewModel._apiErrorFlow.emit("")
                }
            }

            else -> viewModel.apiResultErrorFlow(value)
        }
    }
}
