/*
 * Takes a list of Int values and returns the home repository's flow of SimpleSeriesItem lists for
 * them.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.HomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SimpleSeriesItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSimpleSeriesInfoUseCase @Inject constructor(
    val repository: HomeRepository
) : FlowUseCase<List<Int>, BFResult<BFResponse<List<SimpleSeriesItem>>>>() {

    /**
     * No filtering or deduplication happens here; the list reaches getSimpleSeriesInfo exactly as
     * the caller built it.
     */
    override fun execute(parameters: List<Int>):  Flow<BFResult<BFResponse<List<SimpleSeriesItem>>>> {
        return repository.getSimpleSeriesInfo(
            parameters
        )
    }
}
