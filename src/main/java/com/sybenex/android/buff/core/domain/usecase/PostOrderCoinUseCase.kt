/*
 * Places a coin order for one episode by unpacking a PostOrderCoinParameter into the run-buy
 * repository call and returning its flow of order results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Order
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostOrderCoinUseCase @Inject constructor(
    val repository: RunBuyRepository
) : FlowUseCase<PostOrderCoinParameter, BFResult<BFResponse<Order>>>() {

    override fun execute(parameters : PostOrderCoinParameter): Flow<BFResult<BFResponse<Order>>> {
        // Arguments go as order type first, then episode index, matching the parameter's field
        // order.
        return repository.postOrderCoin(parameters.orderType,parameters.episodeIdx)
    }
}
