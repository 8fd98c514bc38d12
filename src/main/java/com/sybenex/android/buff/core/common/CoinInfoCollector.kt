/*
 * Stores in BFUtils whether the coin info response reports a first payment, and ignores every
 * non-success result.
 */
package com.sybenex.android.buff.core.common

import android.util.Log
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import kotlinx.coroutines.flow.FlowCollector

internal object CoinInfoCollector : FlowCollector<BFResult<BFResponse<CoinInfo>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinInfo>>) {
        when(value) {
            is BFResult.Success -> {
                // A missing result counts as not a first payment. That value then also marks the
                // first-payment check as done.
                BFUtils.setFirstPayment(value.data.result?.isFirstPayment ?: false)
                Log.d("dev_test", "BFBuyUtils.getCoinInfo isFirstPayment = ${BFUtils.isFirstPayment()}")
                if (!BFUtils.isFirstPayment()) {
                    BFUtils.setCheckedFirstPaymentAPI(true)
                }
            }
            else -> {}
        }
    }
}
