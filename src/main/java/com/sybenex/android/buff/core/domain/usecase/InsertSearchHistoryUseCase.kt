package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.SearchHistory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertSearchHistoryUseCase @Inject constructor(
    val repository: SearchRepository
) : FlowUseCase<SearchHistory, Unit>() {
    override fun execute(parameters: SearchHistory): Flow<Unit> {
        // Delegates to insertSearchHistoryItem; the repository is a public val, unlike the other
        // insert use cases.
        return repository.insertSearchHistoryItem(parameters)
    }
}
