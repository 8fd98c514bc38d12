/*
 * Exposes two service calls as cold flows, each emitting the service's BFResult wrapper once per
 * collection, so no request is made until a collector subscribes.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.model.NextUserTokenVO
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteBFWebViewDataSource @Inject constructor(val service: RetrofitService) {
    /**
     * Each collection sends a fresh request for the given event index.
     */
    fun getEventInfo(eventIdx: Int): Flow<BFResult<BFResponse<EventInfo>>> = flow {
        emit(service.getEventInfo(eventIdx))
    }

    fun getSsoToken(): Flow<BFResult<BFResponse<NextUserTokenVO>>> = flow {
        emit(service.getSsoToken())
    }
}
