/*
 * Fetches SeriesVO for an Int from the run buy repository, giving the call the same FlowUseCase
 * shape used throughout this package.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSeriesInfoUseCase @Inject constructor(
    val repository: RunBuyRepository
) : FlowUseCase<Int, BFResult<BFResponse<SeriesVO>>>() {

    /**
     * Passes the Int on and returns the flow unchanged.
     */
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<SeriesVO>>> {
        return repository.getSeriesInfo(
            parameters
        )
    }
}
