/*
 * Submits a multi-episode order by passing order type, series index, episode indexes and coin
 * value to the select-buy repository and returning its flow of completion results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostOrderMultipleUseCase @Inject constructor(
    val repository: SelectBuyRepository
) : FlowUseCase<OrderMultipleParameter, BFResult<BFResponse<MultipleOrderComplete>>>() {
    override fun execute(parameters: OrderMultipleParameter): Flow<BFResult<BFResponse<MultipleOrderComplete>>> {
        // Unlike the check use case that shares this repository, this call also sends
        // orderCoinValue as the fourth argument.
        return repository.postOrderMultiple(parameters.orderType,parameters.seriesIdx,parameters.episodeIdxs,parameters.orderCoinValue)
    }

}
