/*
 * Builds the parameter map for one page of today's webtoons and hands it to the service inside a
 * cold flow that emits one result per collection; offset and limit pick the page window.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Today
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteTodayWebtoonDataSource @Inject constructor(val service: RetrofitService) {
    fun getTodayWebtoon(
        day: Int,
        offset: Int,
        limit: Int,
        isFirst: Boolean
    ): Flow<BFResult<BFResponse<Today>>> = flow {
        // The first page is requested without a day filter
        val query = if (isFirst) {
            // With isFirst true, the day argument is dropped, e.g. offset 0 and limit 20 send only
            // those two keys.
            mapOf(
                "offset" to offset,
                "limit" to limit
            )
        } else {
            mapOf(
                "day" to day,
                "offset" to offset,
                "limit" to limit
            )
        }

        emit(service.getTodayWebtoon(query))
    }
}
