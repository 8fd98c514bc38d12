/*
 * Wraps the search repository's history update as a flow use case that takes one SearchHistory and
 * emits Unit.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.SearchHistory

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * 검색어 업데이트
 */
class UpdateSearchHistoryUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<SearchHistory, Unit>() {
    /**
     * Delegates straight to the repository, with no validation or transformation here.
     */
    override fun execute(parameters: SearchHistory): Flow<Unit> = repository.updateSearchHistoryItem(parameters)
}
