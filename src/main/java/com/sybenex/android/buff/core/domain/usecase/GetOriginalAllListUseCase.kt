/*
 * Requests a page of the original-series view-all list from SeriesViewAllRepository for one
 * contents type and returns BFResult-wrapped responses.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Same parameter type and repository as GetNewAllListUseCase.
 */
class GetOriginalAllListUseCase @Inject constructor(
    val repository: SeriesViewAllRepository
) : FlowUseCase<SeriesViewAllParameter, BFResult<BFResponse<ViewAllSeriesVO>>>() {

    /**
     * Only the repository method differs from the new-list case; contentsType, offset and limit go
     * through by name.
     */
    override fun execute(parameter: SeriesViewAllParameter): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> =
        repository.getOriginalAllList(
            contentsType = parameter.contentsType,
            offset = parameter.offset,
            limit = parameter.limit
        )
}
