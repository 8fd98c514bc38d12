/*
 * Exposes MyTicketRepository.getTicketSubscribeInfo as a FlowUseCase that needs no input, so
 * callers pass Unit.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyTicketRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketSubscribeInfoUseCase @Inject constructor(
    val repository: MyTicketRepository
) : FlowUseCase<Unit, BFResult<BFResponse<TicketSubscribe.Info>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<TicketSubscribe.Info>>> {
        // Yields the nested TicketSubscribe.Info type, whereas GetTicketSubscribeUseCase returns
        // the full TicketSubscribe from CommonRepository.
        return repository.getTicketSubscribeInfo()
    }
}
