/*
 * Asks the select-buy repository to check a multi-episode order by passing order type, series
 * index and episode indexes, and returns its flow of MultipleOrderVO results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostOrderMultipleCheckUseCase @Inject constructor(
    val repository: SelectBuyRepository
) : FlowUseCase<OrderMultipleCheckParameter, BFResult<BFResponse<MultipleOrderVO>>>() {
    override fun execute(parameters: OrderMultipleCheckParameter): Flow<BFResult<BFResponse<MultipleOrderVO>>> {
        // Only orderType, seriesIdx and episodeIdxs are read from the parameter and passed in that
        // order.
        return repository.postOrderMultipleCheck(parameters.orderType,parameters.seriesIdx,parameters.episodeIdxs)
    }

}
