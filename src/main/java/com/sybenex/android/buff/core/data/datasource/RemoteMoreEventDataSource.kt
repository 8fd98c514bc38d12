/*
 * Fetches one page of events from the injected service as a cold Flow, packing the paging
 * arguments into the map that the service call takes.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Event
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMoreEventDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getEvents(eventType: Int, offset:Int, limit: Int): Flow<BFResult<BFResponse<List<Event>>>> = flow {
        // Keys are passed as written, so eventType 1, offset 20 and limit 10 give a map of exactly
        // those three entries.
        val param = mapOf(
            "eventType" to eventType,
            "offset" to offset,
            "limit" to limit
        )
        emit(service.getEvents(param))
    }
}
