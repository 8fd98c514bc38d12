/*
 * Signals logout to the buy model, then hides its loading indicator.
 */
package com.sybenex.android.buff.feature.common

class CoinChargeLogoutAction(
    private val model: BuyViewModel
) {
    suspend operator fun invoke() {
        model._logoutFlow.emit(Unit)
        model._showLoadingFlow.emit(false)
    }
}
