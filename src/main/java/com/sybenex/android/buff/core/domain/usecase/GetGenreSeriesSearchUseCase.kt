/*
 * Searches series by genre by handing a string-keyed map to the search repository and returning
 * its flow of series items.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SearchResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGenreSeriesSearchUseCase @Inject constructor(val repository: SearchRepository) : FlowUseCase<Map<String, Any>, BFResult<BFResponse<List<SearchResult.SeriesItem>>>>() {
    override fun execute(parameters: Map<String, Any>): Flow<BFResult<BFResponse<List<SearchResult.SeriesItem>>>> {
        // The map is forwarded as is, so its keys and values are not checked here.
        return repository.getGenreSeriesSearchList(parameters)
    }
}
