/*
 * Serves the home screen from two sources. Server content and simple series details come from the
 * remote data source, while the home reading list comes from the local data source.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalHomeDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteHomeDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.SimpleSeriesItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class HomeRepository @Inject constructor(
    private val remoteHomeDataSource: RemoteHomeDataSource,
    private val localHomeDataSource: LocalHomeDataSource
) {
    fun getHomeContent(menuState: String): Flow<BFResult<BFResponse<MainContent>>> {
        return remoteHomeDataSource.getHomeContent(menuState)
    }

    fun getSimpleSeriesInfo(seriesIdx: List<Int>): Flow<BFResult<BFResponse<List<SimpleSeriesItem>>>> {
        // The index list is joined into one comma-separated string that keeps order and
        // duplicates; for example, [12, 7, 12] becomes "12,7,12".
        return remoteHomeDataSource.getSimpleSeriesInfo(seriesIdx.joinToString(","))
    }

    fun getHomeList(seriesTypes: List<Int>): Flow<List<MyRead>> {
        // This result has no BFResult wrapper, unlike the remote calls, so local errors surface
        // through the Flow itself.
        return localHomeDataSource.getHomeListCoroutine(seriesTypes)
    }
}
