/*
 * Hides the loading indicator, then sends the payment result's "error" value as text to the view
 * model's API error flow.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.mop.NcResult

internal class RestoreNcPaymentError(
    private val viewModel: BuyViewModel,
    private val ncResult: NcResult
) {
    suspend fun run() {
        viewModel._showLoadingFlow.emit(false)
        viewModel._apiErrorFlow.emit(ncResult.error.optInt("error").toString())
    }
}
