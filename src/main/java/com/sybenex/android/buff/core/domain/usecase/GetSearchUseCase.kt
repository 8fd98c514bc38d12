/*
 * Retrieves a Search for one Int from the search repository and exposes it as a flow use case.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Search

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSearchUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<Int, BFResult<BFResponse<Search>>>() {

    /**
     * The Int goes straight to getSearch, and the resulting flow is returned without any
     * transformation.
     */
    override fun execute(parameters: Int): Flow<BFResult<BFResponse<Search>>> {
        return repository.getSearch(parameters)
    }
}
