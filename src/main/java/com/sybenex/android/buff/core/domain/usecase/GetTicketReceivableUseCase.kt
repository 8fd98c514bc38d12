/*
 * Wraps MyTicketRepository.getTicketReceivable as a FlowUseCase, sharing
 * TicketCommonUseCaseParameter with GetTicketAllUsedUseCase and GetTicketSubscribeUsableUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyTicketRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketReceivable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketReceivableUseCase @Inject constructor(
    val repository: MyTicketRepository
) : FlowUseCase<TicketCommonUseCaseParameter, BFResult<BFResponse<TicketReceivable>>>() {
    override fun execute(parameters: TicketCommonUseCaseParameter): Flow<BFResult<BFResponse<TicketReceivable>>> {
        // Only offset and limit are read from the parameter, and the repository's flow is returned
        // without mapping.
        return repository.getTicketReceivable(parameters.offset, parameters.limit)
    }
}
