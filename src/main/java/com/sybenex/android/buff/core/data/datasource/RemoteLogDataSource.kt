/*
 * Exposes three log posts on the injected service as cold single-value flows, so nothing is sent
 * unless the flow is collected, and collecting twice posts twice.
 */
package com.sybenex.android.buff.core.data.datasource

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteLogDataSource @Inject constructor(val service: RetrofitService) {
    /**
     * The map goes to the service as given, null values included; failures from the call propagate
     * to the collector.
     */
    fun postClickLog(params: Map<String, Any?>): Flow<BFResult<BFResponse<JsonObject>>> = flow {
        emit(service.postClickLog(params))
    }

    fun postSeriesLog(params: Map<String, Any?>): Flow<BFResult<BFResponse<JsonObject>>> = flow {
        emit(service.postSeriesLog(params))
    }

    fun postEpisodeReadLog(params: Map<String, Any?>): Flow<BFResult<BFResponse<JsonObject>>> = flow {
        emit(service.postEpisodeReadLog(params))
    }
}
