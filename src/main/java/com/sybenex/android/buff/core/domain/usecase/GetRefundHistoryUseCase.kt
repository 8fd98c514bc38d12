/*
 * Exposes the coin history repository's refund history as a flow use case that needs no input.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinRefund

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetRefundHistoryUseCase @Inject constructor(
    val repository: CoinHistoryRepository
) : FlowUseCase<Unit, BFResult<BFResponse<CoinRefund>>>() {

    /**
     * Unit is the input type because getRefundHistory takes no arguments; the parameter is ignored
     * and the flow is returned unchanged.
     */
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<CoinRefund>>> {
        return repository.getRefundHistory()
    }

}
