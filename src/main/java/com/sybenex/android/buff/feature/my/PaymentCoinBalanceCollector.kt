/*
 * Shows each emitted payment-coin balance in the activity's pay-coin text view, formatted by
 * BFUtils.getNumberComma, and logs every update under the activity's tag.
 */
package com.sybenex.android.buff.feature.my

import android.util.Log

import com.sybenex.android.buff.core.common.BFUtils

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentCoinBalanceCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Log.d(activity.TAG, "onPaymentCoinBalance")
        activity.binding.myPayCoinTextview.text = BFUtils.getNumberComma(value)
    }
}
