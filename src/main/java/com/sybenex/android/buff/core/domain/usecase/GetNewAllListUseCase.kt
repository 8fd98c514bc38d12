/*
 * Requests a page of the new-series view-all list from SeriesViewAllRepository for one contents
 * type and returns BFResult-wrapped responses.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNewAllListUseCase @Inject constructor(
    val repository: SeriesViewAllRepository
) : FlowUseCase<SeriesViewAllParameter, BFResult<BFResponse<ViewAllSeriesVO>>>() {
    /**
     * Mirrors GetOriginalAllListUseCase in parameter and repository and differs only in calling
     * getNewAllList; contentsType, offset and limit are passed by name.
     */
    override fun execute(parameter: SeriesViewAllParameter): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> =
        repository.getNewAllList(
            contentsType = parameter.contentsType,
            offset = parameter.offset,
            limit = parameter.limit
        )
}
