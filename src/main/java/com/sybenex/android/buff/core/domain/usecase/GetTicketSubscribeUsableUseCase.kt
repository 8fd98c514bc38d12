/*
 * Wraps MyTicketRepository.getTicketSubscribeUsable as a FlowUseCase over
 * TicketCommonUseCaseParameter, emitting TicketUsable results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyTicketRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketUsable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketSubscribeUsableUseCase @Inject constructor(
    val repository: MyTicketRepository
) : FlowUseCase<TicketCommonUseCaseParameter, BFResult<BFResponse<TicketUsable>>>() {
    override fun execute(parameters: TicketCommonUseCaseParameter): Flow<BFResult<BFResponse<TicketUsable>>> {
        // Offset and limit go to the repository in that order; both are Int, so a swap here would
        // still compile and would pass unnoticed.
        return repository.getTicketSubscribeUsable(parameters.offset, parameters.limit)
    }
}
