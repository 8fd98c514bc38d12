/*
 * Loads SuperTicket detail through its repository by unpacking a SuperTicketDetailParameter into a
 * ticket index plus offset and limit paging values.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SuperTicketDetailRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SuperTicket

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSuperTicketDetailUseCase @Inject constructor(
    private val repository: SuperTicketDetailRepository
) : FlowUseCase<SuperTicketDetailParameter, BFResult<BFResponse<SuperTicket>>>() {

    override fun execute(parameters: SuperTicketDetailParameter): Flow<BFResult<BFResponse<SuperTicket>>> {
        // The arguments go in by position, so their order here must match getSuperTicketDetail;
        // offset and limit pass through unchanged, with no range check at this level.
        return repository.getSuperTicketDetail(
            parameters.superSubscribeTicketIdx,
            parameters.offset,
            parameters.limit
        )
    }

}
