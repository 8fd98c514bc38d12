/*
 * Fetches the original, new, wait-free and discount "view all" series lists from RetrofitService
 * as cold flows. Each method packs its paging window into a map. Its flow body makes one service
 * call only when collected, emits that single result and completes, so each new collection repeats
 * the request.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteSeriesViewAllDataSource @Inject constructor(
    val service: RetrofitService,
) {

    fun getOriginalAllList(
        contentsType: String,
        offset: Int,
        limit: Int,
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = flow {
        // The keys are the literal "offset" and "limit"; for example offset 20 and limit 10 give
        // {offset=20, limit=10}.
        val map = mapOf("offset" to offset, "limit" to limit)
        // The service already returns a BFResult, so it is emitted unchanged.
        emit(service.getOriginalAllList(contentsType, map))
    }

    fun getNewAllList(
        contentsType: String,
        offset: Int,
        limit: Int,
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = flow {
        val map = mapOf("offset" to offset, "limit" to limit)
        emit(service.getNewAllList(contentsType, map))
    }

    fun getWaitFreeAllList(
        contentsType: String,
        offset: Int,
        limit: Int,
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = flow {
        val map = mapOf("offset" to offset, "limit" to limit)
        emit(service.getWaitFreeAllList(contentsType, map))
    }

    fun getDiscountAllList(
        contentsType: String,
        offset: Int,
        limit: Int,
    ): Flow<BFResult<BFResponse<ViewAllSeriesVO>>> = flow {
        val map = mapOf("offset" to offset, "limit" to limit)
        // Same map shape as the other three lists; only the service method differs.
        emit(service.getDiscountAllList(contentsType, map))
    }

}
