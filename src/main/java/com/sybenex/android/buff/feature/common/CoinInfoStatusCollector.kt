/*
 * Records first-payment status from each coin info result in BFUtils, and sends non-success
 * results to apiResultErrorFlow.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import kotlinx.coroutines.flow.FlowCollector

class CoinInfoStatusCollector(private val viewModel: BuyViewModel): FlowCollector<BFResult<BFResponse<CoinInfo>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinInfo>>) {
        when (value) {
            is BFResult.Success -> {
                value.data.result.also {
                    // A null result or a null flag is stored as false, so it counts as not a first
                    // payment.
                    BFUtils.setFirstPayment(it?.isFirstPayment ?: false)
                    // The checked flag is set only when the stored value is false. A true value
                    // leaves it as it was.
                    if(!BFUtils.isFirstPayment()) {
                        BFUtils.setCheckedFirstPaymentAPI(true)
                    }
                }
            }
            else -> {
                viewModel.apiResultErrorFlow(value)
            }
        }
    }
}
