/*
 * Forwards ticket queries to the remote ticket data source; three of the four calls are paged by
 * offset and limit, while the subscription info call takes no arguments.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMyTicketDataSource

import javax.inject.Inject

class MyTicketRepository @Inject constructor(
    private val remoteMyTicketDataSource: RemoteMyTicketDataSource
) {
    /**
     * No paging state is held here, so the caller tracks offset and limit separately for each
     * list.
     */
    fun getTicketSubscribeUsable(offset: Int, limit: Int) =
        remoteMyTicketDataSource.getTicketSubscribeUsable(offset, limit)

    fun getTicketAllUsed(offset: Int, limit: Int) =
        remoteMyTicketDataSource.getTicketAllUsed(offset, limit)

    fun getTicketReceivable(offset: Int, limit: Int) =
        remoteMyTicketDataSource.getTicketReceivable(offset, limit)

    fun getTicketSubscribeInfo() = remoteMyTicketDataSource.getTicketSubscribeInfo()
}
