/*
 * Handles the result of an info request for the login screen. On success it stores the returned
 * Info through BFUtils.setInfo and toggles the fragment's first-payment view, and on any other
 * result it hands the value to the fragment's baseViewModel for error handling. Loading emissions
 * are ignored.
 */
package com.sybenex.android.buff.feature.my

import android.view.View
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

internal class AppInfoResultCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<Info>>> {
        override suspend fun emit(value: BFResult<BFResponse<Info>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    // A success with a null result changes nothing: no info is stored and the
                    // view's visibility stays as it was.
                    if (value.data.result != null) {
                        val info = value.data.result
                        BFUtils.setInfo(info!!)

                        // The view is shown only when billingCheck is absent. The safe call skips
                        // the change when myFirstPaymentDialog is null.
                        if (info.billingCheck == null) {
                            fragment.myFirstPaymentDialog?.visibility = View.VISIBLE
                        } else {
                            fragment.myFirstPaymentDialog?.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
