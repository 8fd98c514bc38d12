/*
 * Hides the loading indicator by emitting false to the view model's loading flow.
 */
package com.sybenex.android.buff.feature.common

internal class HideLoadingAction(
    private val viewModel: BuyViewModel,
) {
    suspend operator fun invoke() {
        viewModel._showLoadingFlow.emit(false)
    }
}
