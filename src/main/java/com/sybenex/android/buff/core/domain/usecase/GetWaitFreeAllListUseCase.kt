/*
 * Wraps SeriesViewAllRepository.getWaitFreeAllList as a FlowUseCase over SeriesViewAllParameter,
 * returning a ViewAllSeriesVO; the flow comes straight from the repository with no mapping.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetWaitFreeAllListUseCase @Inject constructor(
    val repository: SeriesViewAllRepository
) : FlowUseCase<SeriesViewAllParameter, BFResult<BFResponse<ViewAllSeriesVO>>>() {
    override fun execute(parameter: SeriesViewAllParameter): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> {
        // The values contentsType, offset and limit are forwarded in that order, and contentsType
        // is passed through without checking.
        return repository.getWaitFreeAllList(parameter.contentsType, parameter.offset, parameter.limit)
    }
}
