/*
 * Handles the coin info response. It records the first-payment flag in BFUtils, marks the
 * first-payment check as done when that flag is false, and then refreshes the fragment through
 * setCoinInfo. Other results go to apiResultError.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CoinInfoCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<CoinInfo>>> {
        override suspend fun emit(value: BFResult<BFResponse<CoinInfo>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    if (value.data.error.code == "100021") {
                        fragment.setBillingCheck()
                    }
                    // A null result or a null isFirstPayment counts as false. That sets the
                    // checked flag that MySeriesCollector reads before it decides whether to call
                    // getCoinInfo.
                    BFUtils.setFirstPayment(value.data.result?.isFirstPayment ?: false)
                    if (!BFUtils.isFirstPayment()) {
                        BFUtils.setCheckedFirstPaymentAPI(true)
                    }
                    fragment.setCoinInfo()
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
