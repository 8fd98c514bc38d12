/*
 * Handles the coin balance list. On success it may switch the fragment into billing-check mode,
 * shows the summed balance from BFUtils.coinSum, and then calls myLoginViewModel.getMySeries.
 * Other results go to apiResultError, and Loading is ignored.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import kotlinx.coroutines.flow.FlowCollector

internal class CoinBalanceListCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<List<CoinBalanceItem>>>> {
        override suspend fun emit(value: BFResult<BFResponse<List<CoinBalanceItem>>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    // This code check does not depend on result, so a response with this error
                    // code can still carry a balance that is shown below.
                    if (value.data.error.code == "100021") {
                        fragment.setBillingCheck()
                    }
                    if (value.data.result != null)
                        fragment.setCoinBalance(BFUtils.coinSum(value.data.result!!))
                    fragment.myLoginViewModel.getMySeries()
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
