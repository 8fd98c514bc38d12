/*
 * Runs a keyword search by handing a map of request values, built by the caller, to the search
 * repository and returning its SearchResult flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SearchResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSearchKeywordSearchUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<Map<String, Any>, BFResult<BFResponse<SearchResult>>>() {

    /**
     * No keys are checked or added here, so the map must already hold whatever getKeywordSearch
     * reads.
     */
    override fun execute(parameters: Map<String, Any>): Flow<BFResult<BFResponse<SearchResult>>> {
        return repository.getKeywordSearch(parameters)
    }
}
