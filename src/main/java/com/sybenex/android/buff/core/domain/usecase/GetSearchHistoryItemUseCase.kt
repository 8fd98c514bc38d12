package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.SearchHistory

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSearchHistoryItemUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<SearchHistory, SearchHistory?>() {

    /**
     * The result may be null; the given SearchHistory is forwarded as is to
     * getSearchHistoryItem.
     */
    override fun execute(parameters: SearchHistory): Flow<SearchHistory?> {
        return repository.getSearchHistoryItem(parameters)
    }
}
