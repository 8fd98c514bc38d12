/*
 * Exposes search-related remote calls on the injected RetrofitService, each wrapped in a cold Flow
 * that emits one value. Calling a method sends no request; the service call runs only when the
 * returned flow is collected, and runs again on each new collection.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.model.TagVO
import com.sybenex.android.buff.core.network.RetrofitService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class RemoteSearchDataSource @Inject constructor(
    val service: RetrofitService,
) {
    fun getSearch(mainCode: Int): Flow<BFResult<BFResponse<Search>>> {
        // Puts mainCode into a map under the key "mainCode", so callers pass a plain Int while the
        // service receives a map.
        val params = mapOf(
            "mainCode" to mainCode
        )

        return flow { emit(service.getSearch(params = params)) }
    }

    fun getKeywordList(): Flow<BFResult<BFResponse<KeywordVO>>> {
        return flow { emit(service.getKeywordList()) }
    }

    fun getKeywordSearch(params: Map<String, Any?>): Flow<BFResult<BFResponse<SearchResult>>> {
        return flow { emit(service.getKeywordSearch(params = params)) }
    }

    fun getGenreSeriesSearchList(params: Map<String, Any?>): Flow<BFResult<BFResponse<List<SearchResult.SeriesItem>>>> {
        return flow { emit(service.getGenreSeriesSearchList(params = params)) }
    }

    fun getTagSeriesList(
        tagIdx: Int,
        params: Map<String, Any?>
    ): Flow<BFResult<BFResponse<TagVO>>> {
        // tagIdx goes to the service as its own argument, separate from params.
        return flow { emit(service.getTagSeriesList(tagIdx, params)) }
    }
}
