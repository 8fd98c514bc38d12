package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.CoroutineScope

/**
 * NC 결제 상품 조회 중 에러 상황을 UI에 알리는 클래스입니다.
 *
 * @property viewModel API 에러를 전달할 [BuyViewModel]
 */
internal class NcPaymentApiErrorReporter(
    private val viewModel: BuyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Sends "-1", unlike the empty string sent by InfoForBillingCheckCollector.
        viewModel._apiErrorFlow.emit("-1")
    }
}
