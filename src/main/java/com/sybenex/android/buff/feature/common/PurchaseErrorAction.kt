/*
 * Reports a purchase error as a two-item list and then hides loading.
 */
package com.sybenex.android.buff.feature.common

import kotlin.jvm.internal.Ref

internal class PurchaseErrorAction(
    private val purchaseErrorMessageKey: String,
    private val viewModel: BuyViewModel,
    private val message: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke() {
        // The message is read from the ref when invoke runs and follows the key in the list.
        val errorMessageList = mutableListOf(purchaseErrorMessageKey, message.element)
        viewModel._bfApiErrorFlow.emit(errorMessageList)
        viewModel._showLoadingFlow.emit(false)
    }
}
