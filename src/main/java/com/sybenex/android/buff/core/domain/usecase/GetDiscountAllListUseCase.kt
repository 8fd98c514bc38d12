/*
 * Loads one page of the discounted series list from the series view-all repository, taking content
 * type and paging values from SeriesViewAllParameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDiscountAllListUseCase @Inject constructor(val repository: SeriesViewAllRepository) : FlowUseCase<SeriesViewAllParameter, BFResult<BFResponse<ViewAllSeriesVO>>>() {
	override fun execute(parameter: SeriesViewAllParameter): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> {
		// The arguments go by position in the order contentsType, offset, limit; the result flow
		// is returned without mapping.
		return repository.getDiscountAllList(parameter.contentsType, parameter.offset, parameter.limit)
	}
}
