/*
 * Serves four paged all-series lists, each taking the same contentsType, offset and limit and
 * returning the injected data source's flow of ViewAllSeriesVO unchanged. The methods differ only
 * in which data source call they forward to, so another list would be one more such pass-through.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteSeriesViewAllDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * contentsType is a free-form String passed on without validation, and offset and limit go through
 * as given, so the caller computes each page's offset.
 */
class SeriesViewAllRepository @Inject constructor(
    private val remoteSeriesViewAllDataSource: RemoteSeriesViewAllDataSource
) {
    /**
     * 창작자 웹툰,창작자 웹소설 API
     */
    fun getOriginalAllList(
        contentsType: String,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = remoteSeriesViewAllDataSource.getOriginalAllList(contentsType, offset, limit)

    /**
     * 새로운 웹툰 API
     */
    fun getNewAllList(
        contentsType: String,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = remoteSeriesViewAllDataSource.getNewAllList(contentsType, offset, limit)

    /**
     * 기다리면 무료 웹툰.웹소설 API
     */
    fun getWaitFreeAllList(
        contentsType: String,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = remoteSeriesViewAllDataSource.getWaitFreeAllList(contentsType, offset, limit)

    /**
     * 할인 중인 웹툰,웹소설 API
     */
    fun getDiscountAllList(
        contentsType: String,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = remoteSeriesViewAllDataSource.getDiscountAllList(contentsType, offset, limit)
}
