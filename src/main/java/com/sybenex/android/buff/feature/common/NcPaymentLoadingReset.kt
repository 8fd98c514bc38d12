package com.sybenex.android.buff.feature.common

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * 결제 진행 중 생성된 로딩 UI 상태를 초기화하는 클래스입니다.
 *
 * @property viewModel 로딩 상태값을 관리하는 [BuyViewModel]
 */
internal class NcPaymentLoadingReset(
    private val viewModel: BuyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The log text marks this as the finally step of getItems; it only hides loading.
        viewModel._showLoadingFlow.emit(false)
        Log.d("BuyViewModel", "NcPaymentV2.getItems.finally")
    }
}
