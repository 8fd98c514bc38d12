/*
 * Only turns the view model's loading indicator off by emitting false.
 */
package com.sybenex.android.buff.feature.common

internal class RestoreNcPaymentHideLoading(
    private val viewModel: BuyViewModel
) {
    suspend fun run() {
        viewModel._showLoadingFlow.emit(false)
    }
}
