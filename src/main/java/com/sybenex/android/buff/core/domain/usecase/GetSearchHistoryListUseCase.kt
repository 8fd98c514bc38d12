/*
 * Supplies the search repository's SearchHistory list as a flow use case; the Unit input is
 * ignored, and the result carries no BFResult wrapper.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.SearchHistory

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSearchHistoryListUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<Unit, List<SearchHistory>>() {
    override fun execute(parameters: Unit): Flow<List<SearchHistory>> {
        return repository.getSearchHistoryList()
    }
}
