/*
 * Fetches the detail of one super subscribe ticket, with paging, by forwarding to a single
 * injected data source and returning its flow unchanged.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteSuperTicketDetailDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SuperTicket
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SuperTicketDetailRepository @Inject constructor(
    private val remoteSuperTicketDetailDataSource: RemoteSuperTicketDetailDataSource
) {

    /**
     * offset and limit are forwarded as given; this method computes no paging.
     */
    fun getSuperTicketDetail(superSubscribeTicketIdx: Int, offset: Int, limit: Int): Flow<BFResult<BFResponse<SuperTicket>>> =
        remoteSuperTicketDetailDataSource.getSuperTicketDetail(superSubscribeTicketIdx, offset, limit)
}
