/*
 * Exposes one cold flow that, when collected, asks RetrofitService for a super ticket's detail
 * page and emits that single result.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteSuperTicketDetailDataSource @Inject constructor(
    val service: RetrofitService,
) {

    fun getSuperTicketDetail(
        superSubscribeTicketIdx: Int,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<SuperTicket>>> = flow {
        // Paging goes to the service as separate offset and limit arguments, not as a map like the
        // view-all lists.
        emit(service.getSuperTicketDetail(superSubscribeTicketIdx, offset, limit))
    }

}
