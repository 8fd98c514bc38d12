/*
 * Fetches a TagVO for one tag through the search repository, passing the tag index and the
 * parameter's params as separate arguments.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TagVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetTagSeriesListUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<TagSeriesListParameter, BFResult<BFResponse<TagVO>>>() {

    override fun execute(parameters: TagSeriesListParameter): Flow<BFResult<BFResponse<TagVO>>> {
        // Neither field is checked or altered, and the repository's flow is returned as is.
        return repository.getTagSeriesList(parameters.tagIdx, parameters.params)
    }
}
