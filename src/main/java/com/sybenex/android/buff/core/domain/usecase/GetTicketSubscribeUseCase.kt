/*
 * Maps a TicketSubscribeParameter onto CommonRepository.getTicketSubscribe, unlike the subscribe
 * use cases built on MyTicketRepository, and returns that flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketSubscribe
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTicketSubscribeUseCase @Inject constructor(
    val repository: CommonRepository
) : FlowUseCase<TicketSubscribeParameter, BFResult<BFResponse<TicketSubscribe>>>() {
    override fun execute(parameters: TicketSubscribeParameter): Flow<BFResult<BFResponse<TicketSubscribe>>> {
        // Fields are passed positionally as channel, subscribeTicketIdx, seriesIdx, isSuper, so
        // reordering the repository's parameters needs the same change here.
        return repository.getTicketSubscribe(
            parameters.channel,
            parameters.subscribeTicketIdx,
            parameters.seriesIdx,
            parameters.isSuper
        )
    }
}
