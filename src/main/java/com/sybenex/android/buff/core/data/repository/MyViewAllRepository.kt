/*
 * Groups two paged list fetches and a per-series notification post, all delegated to one remote
 * data source with no state held between calls.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMyViewAllDataSource

import javax.inject.Inject

class MyViewAllRepository @Inject constructor(
    private val myViewAllDataSource: RemoteMyViewAllDataSource
) {
    fun getMyPins(offset: Int, limit: Int) = myViewAllDataSource.getMyPins(offset, limit)

    fun getMyBuys(offset: Int, limit: Int) = myViewAllDataSource.getMyBuys(offset, limit)

    fun postSeriesNotification(seriesIdx: Int) = myViewAllDataSource.postSeriesNotification(seriesIdx)
}
