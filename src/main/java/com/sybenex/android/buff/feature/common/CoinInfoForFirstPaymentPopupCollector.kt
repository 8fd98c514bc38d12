/*
 * Decides what the first-payment popup flow receives. Failures go to the error handler. A success
 * with a null result, or one where isFirstPayment is false, emits nothing at all.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CoinInfoForFirstPaymentPopupCollector(private val viewModel: BuyViewModel) :
    FlowCollector<BFResult<BFResponse<CoinInfo>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinInfo>>) {
        if (value is BFResult.Success) {
            value.data.result?.let { result ->
                if (!result.isFirstPayment) {
                    return
                }
                // A remaining time of zero or less emits true and anything positive emits false;
                // for example, 0 gives true and 5 gives false.
                if (result.remainTime24First <= 0) {
                    viewModel._onShowFirstPaymentPopup.emit(true)
                } else {
                    viewModel._onShowFirstPaymentPopup.emit(false)
                }
            }
        } else {
            viewModel.apiResultErrorFlow(value)
        }
    }
}
