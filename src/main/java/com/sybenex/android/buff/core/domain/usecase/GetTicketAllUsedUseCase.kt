/*
 * Wraps MyTicketRepository.getTicketAllUsed as a FlowUseCase keyed by
 * TicketCommonUseCaseParameter, adding no logic of its own.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyTicketRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketAllUsed
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketAllUsedUseCase @Inject constructor(
    val repository: MyTicketRepository
) : FlowUseCase<TicketCommonUseCaseParameter, BFResult<BFResponse<TicketAllUsed>>>() {
    override fun execute(parameters: TicketCommonUseCaseParameter): Flow<BFResult<BFResponse<TicketAllUsed>>> {
        // Offset and limit pass through unchanged, so range checks and error handling rest with
        // the repository's flow.
        return repository.getTicketAllUsed(parameters.offset, parameters.limit)
    }
}
