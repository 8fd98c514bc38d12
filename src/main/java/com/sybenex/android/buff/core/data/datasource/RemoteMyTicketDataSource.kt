/*
 * Wraps each ticket request of the service in a cold flow that makes the call anew on every
 * collection and emits its single result unchanged.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketAllUsed
import com.sybenex.android.buff.core.model.TicketReceivable
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.TicketUsable
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMyTicketDataSource @Inject constructor(
    val service: RetrofitService,
) {
    /**
     * Paging goes to the service as a map, so offset 20 and limit 10 become {"offset"=20,
     * "limit"=10}; nothing here checks either value.
     */
    fun getTicketSubscribeUsable(offset: Int, limit: Int): Flow<BFResult<BFResponse<TicketUsable>>> = flow {
        // Anything the service throws reaches the collector, since this builder catches nothing.
        emit(service.getTicketSubscribeUsable(mapOf("offset" to offset, "limit" to limit)))
    }

    fun getTicketAllUsed(offset: Int, limit: Int): Flow<BFResult<BFResponse<TicketAllUsed>>> = flow {
        emit(service.getTicketAllUsed(mapOf("offset" to offset, "limit" to limit)))
    }

    fun getTicketReceivable(offset: Int, limit: Int): Flow<BFResult<BFResponse<TicketReceivable>>> = flow {
        emit(service.getTicketReceivable(mapOf("offset" to offset, "limit" to limit)))
    }

    /**
     * Unlike the paged calls, this one passes no offset or limit.
     */
    fun getTicketSubscribeInfo(): Flow<BFResult<BFResponse<TicketSubscribe.Info>>> = flow {
        emit(service.getTicketSubscribeInfo())
    }
}
