package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.CoroutineScope

/**
 * 코인 충전 페이지 오픈을 위한 스크립트를 [BuyViewModel]에 전달하는 클래스입니다.
 *
 * @property viewModel 충전 페이지 오픈 스크립트를 전달할 [BuyViewModel]
 * @property script 코인 충전 페이지 오픈용 스크립트 문자열
 */
internal class NcPaymentOpenCoinChargingPage(
    private val viewModel: BuyViewModel,
    private val script: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The script is forwarded unchanged; loading state is not touched here.
        viewModel._openCoinChargingPageFlow.emit(script)
    }
}
