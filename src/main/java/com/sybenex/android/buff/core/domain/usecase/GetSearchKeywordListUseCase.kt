/*
 * Fetches the search KeywordVO from the search repository; no input is needed, so the use case
 * takes Unit.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.KeywordVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSearchKeywordListUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<Unit, BFResult<BFResponse<KeywordVO>>>() {

    /**
     * The flow from getKeywordList is returned as is, with its BFResult and BFResponse wrapping.
     */
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<KeywordVO>>> {
        return repository.getKeywordList()
    }
}
