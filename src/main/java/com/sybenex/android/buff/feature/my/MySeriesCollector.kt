/*
 * Handles the series response, paired with an isOnlyRefreshPin flag. On success it pushes series,
 * buys, reads and pins to the fragment, or only pins when the flag is true. It then either
 * requests coin info or reuses the stored value, depending on BFUtils' first-payment check flag.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MySeries
import kotlinx.coroutines.flow.FlowCollector

internal class MySeriesCollector(private val fragment: MyLoginFragment) :
        FlowCollector<Pair<Boolean, BFResult<BFResponse<MySeries>>>> {
        override suspend fun emit(value: Pair<Boolean, BFResult<BFResponse<MySeries>>>) {
            val isOnlyRefreshPin = value.first

            when (val result = value.second) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    if (result.data.result != null) {
                        // When isOnlyRefreshPin is true, setMySeries, setMyBuys and setMyReads are
                        // skipped, and only the pins below are updated.
                        if (!isOnlyRefreshPin) {
                            val mySeries = result.data.result!!
                            fragment.setMySeries(mySeries)
                            if (mySeries.buys != null) {
                                fragment.setMyBuys(mySeries.buys!!)
                            }
                            if (mySeries.reads != null) {
                                fragment.setMyReads(mySeries.reads!!)
                            }
                        }
                        if (result.data.result?.pins != null) {
                            fragment.setMyPins(result.data.result!!.pins!!)
                        }
                    }
                    // This step runs even when result is null. If the first-payment check has not
                    // been recorded, getCoinInfo is requested. Otherwise the first-payment flag is
                    // forced to false and setCoinInfo redraws directly.
                    if (!BFUtils.isCheckedFirstPaymentAPI()) {
                        fragment.myLoginViewModel.getCoinInfo()
                    } else {
                        BFUtils.setFirstPayment(false)
                        fragment.setCoinInfo()
                    }
                }
                else -> {
                    fragment.baseViewModel.apiResultError(result)
                }
            }
        }
    }
