package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.NotBillingCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 구매 진행 시 필요한 Info 데이터를 수집하는 [FlowCollector] 구현체.
 * billingCheck 정보 포함 여부에 따른 후속 처리를 수행합니다.
 *
 * @property scope 코루틴 스코프 (Collector 내부에서는 직접 사용되지 않음)
 * @property viewModel emit 결과를 전달할 [BuyViewModel]
 * @property type Info 수집 목적(에피소드 열람, 코인 충전 등) 구분 타입
 * @property logParam 로그 기록용 파라미터 문자열
 * @property isSecretPayment 보안 결제 여부
 */
internal class InfoForBillingCheckCollector(
    private val scope: CoroutineScope,
    private val viewModel: BuyViewModel,
    private val type: BuyViewModel.InfoProgressType,
    private val logParam: String,
    private val isSecretPayment: Boolean
) : FlowCollector<BFResult<BFResponse<Info>>>
{
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        when (value) {
            is BFResult.Success -> {
                value.data.result?.run {
                    // The Info is stored before any branch, so it is kept even when a branch below
                    // reports an error.
                    BFUtils.setInfo(this)
                    if (billingCheck != null) {
                        // 티켓이 있는 상태이면 무료대여 주문 확인한다.
                        if (viewModel.isWaitFreeTicketAvailable() && type == BuyViewModel.InfoProgressType.OPEN_EPISODE) {
                            viewModel._showLoadingFlow.emit(false)
                            // On episode open with a free-wait ticket available, the free rental
                            // popup replaces the billingCheck flow; a null endDt is sent as an
                            // empty string.
                            viewModel._waitFreeOrderPopupFlow.emit(billingCheck!!.endDt ?: "")
                        } else {
                            viewModel._showLoadingFlow.emit(false)
                            viewModel._billingCheckFlow.emit(billingCheck!!)
                        }
                    } else if (type == BuyViewModel.InfoProgressType.OPEN_COIN_CHARGE) {
                        // A coin charge with no billingCheck is not treated as an error, and
                        // loading is not turned off on this path.
                        viewModel._notBillingCheckTimeFlow.emit(NotBillingCheck(logParam, isSecretPayment))
                    } else {    // 에러 처리
                        viewModel._showLoadingFlow.emit(false)
                        viewModel._apiErrorFlow.emit("")
                    }
                }
                    ?: run {
                        // A Success with a null result is reported the same way as a missing
                        // billingCheck.
                        viewModel._showLoadingFlow.emit(false)
                        viewModel._apiErrorFlow.emit("")
                    }
            }
            else -> viewModel.apiResultErrorFlow(value)
        }
    }

}
