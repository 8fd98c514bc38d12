/*
 * Adapts RunBuyRepository.getTicketInfo to FlowUseCase, taking a bare Int as its parameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Ticket
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketInfoUseCase @Inject constructor(
    val repository: RunBuyRepository
) : FlowUseCase<Int, BFResult<BFResponse<Ticket>>>() {
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<Ticket>>> {
        // The Int is the sole argument and is not checked, so zero or negative values reach the
        // repository as is.
        return repository.getTicketInfo(parameters)
    }
}
