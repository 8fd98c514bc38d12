/*
 * Splits read-history work between two sources: paged fetches, deletion and simple series info go
 * to the remote data source, while lookup and removal of stored reads go to the local one. Nothing
 * here keeps the two in step, so deleting on one side leaves the other untouched unless the caller
 * also calls the matching method.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.LocalMyReadDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteMyReadDataSource

import javax.inject.Inject

class MyReadRepository @Inject constructor(
    private val remoteMyReadDataSource: RemoteMyReadDataSource,
    private val localMyReadDataSource: LocalMyReadDataSource
) {
    fun getMyReads(seriesType: Int, offset: Int, limit: Int) =
        remoteMyReadDataSource.getMyReads(seriesType, offset, limit)

    fun deleteMyReads(seriesIdxList: List<Int>) = remoteMyReadDataSource.deleteMyReads(seriesIdxList)

    fun getSimpleSeriesInfoList(seriesIdxs: List<Int>) = remoteMyReadDataSource.getSimpleSeriesInfoList(seriesIdxs)

    /**
     * The local lookup takes the series type as a String, while the remote paged fetch takes it as
     * an Int, so callers must pass the right form to each side.
     */
    fun getLocalMyReads(seriesType: String) = localMyReadDataSource.getLocalMyReads(seriesType)

    fun removeLocalMyReads(seriesIdxList: List<Int>) = localMyReadDataSource.removeLocalMyReads(seriesIdxList)
}
