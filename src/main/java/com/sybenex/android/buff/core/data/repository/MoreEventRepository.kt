/*
 * Relays paged event queries to the remote event data source, keeping no state between calls.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMoreEventDataSource

import javax.inject.Inject

class MoreEventRepository @Inject constructor(
    private val remoteMoreEventDataSource: RemoteMoreEventDataSource
) {
    /**
     * Event type, offset and limit reach the data source unchanged, so the paging bounds are
     * whatever the caller supplies.
     */
    fun getEvents(eventType: Int, offset: Int, limit: Int) =
        remoteMoreEventDataSource.getEvents(eventType, offset, limit)
}
