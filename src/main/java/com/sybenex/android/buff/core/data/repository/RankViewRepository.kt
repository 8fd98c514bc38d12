/*
 * Requests the full ranking list for one series type from the remote data source, with no paging
 * or caching here.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteRankViewDataSource

import javax.inject.Inject

class RankViewRepository @Inject constructor(
    private val remoteRankViewDataSource: RemoteRankViewDataSource
) {
    fun getRankAllList(seriesType: Int) = remoteRankViewDataSource.getRankAllList(seriesType)
}
