package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.CoroutineScope

/**
 * 상품 정보 수신 실패 등 NC 결제 에러 메시지를 UI에 전달하는 클래스입니다.
 *
 * @property getItemErrorMessageKey 에러 메시지 키(Key)
 * @property message 전달할 에러 메시지 본문(String)
 * @property viewModel 에러 메시지를 노출할 [BuyViewModel]
 */
internal class NcPaymentErrorMessageReporter(
    private val getItemErrorMessageKey: String,
    private val message: String,
    private val viewModel: BuyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The list order is key first, then message.
        viewModel._bfApiErrorFlow.emit(
            mutableListOf(
                getItemErrorMessageKey,
                message
            )
        )
        // Loading is hidden only after the error list has been emitted.
        viewModel._showLoadingFlow.emit(false)
    }
}
