/*
 * Handles the ticket subscription info. A non-null result is shown through setMyTicketInfo, and
 * every success then calls getCoinBalance. Other results go to apiResultError.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe
import kotlinx.coroutines.flow.FlowCollector

internal class TicketSubscribeInfoCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<TicketSubscribe.Info>>> {
        override suspend fun emit(value: BFResult<BFResponse<TicketSubscribe.Info>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    if (value.data.result != null) {
                        fragment.setMyTicketInfo(value.data.result!!)
                    }
                    // This is called even when result is null, so the balance request does not
                    // depend on ticket info being present.
                    fragment.myLoginViewModel.getCoinBalance()
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
