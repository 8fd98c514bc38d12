package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket
import kotlinx.coroutines.flow.FlowCollector

/**
 * 사용자 티켓 정보를 수집하는 [FlowCollector] 구현체.
 * 수신한 티켓 정보를 구매 정보에 설정한 뒤 코인 잔액을 조회합니다.
 *
 * @property viewModel 티켓 정보를 세팅하고 코인 잔액을 조회할 [BuyViewModel]
 */
internal class TicketInfoCollector(
    private val viewModel: BuyViewModel
) : FlowCollector<BFResult<BFResponse<Ticket>>> {
    override suspend fun emit(value: BFResult<BFResponse<Ticket>>) {
        when (value) {
            is BFResult.Success -> {
                // Ticket info is set before getCoinBalance runs; on a failed result neither the
                // ticket info nor the balance is updated.
                viewModel.buyInfo.ticketInfo = value.data.result
                viewModel.getCoinBalance()
            }

            else -> viewModel.apiResultErrorFlow(value)
        }
    }
}
