/*
 * Places a ticket order for one episode by unpacking a PostOrderTicketParameter into the run-buy
 * repository call and returning its flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostOrderTicketUseCase @Inject constructor(
    val repository: RunBuyRepository
) : FlowUseCase<PostOrderTicketParameter, BFResult<BFResponse<Any>>>() {

    override fun execute(parameters : PostOrderTicketParameter): Flow<BFResult<BFResponse<Any>>> {
        // isSuper travels as an Int, not a Boolean, exactly as the parameter holds it.
        return repository.postOrderTicket(parameters.orderType,parameters.episodeIdx,parameters.isSuper)
    }
}
