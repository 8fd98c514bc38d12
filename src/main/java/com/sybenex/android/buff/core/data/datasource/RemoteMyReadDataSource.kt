/*
 * Wraps each remote reading-history call in a cold flow, so nothing is requested until the flow is
 * collected; then the service is called once with a map of parameters and its single result is
 * emitted.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMyReadDataSource @Inject constructor(
    val service: RetrofitService,
) {
    /**
     * Each collection sends a fresh request, and the three paging values pass through unchanged.
     */
    fun getMyReads(
        seriesType: Int,
        offset: Int,
        limit: Int,
    ): Flow<BFResult<BFResponse<List<MyReadItem>>>> = flow {
        emit(
            service.getMyReads(
                mapOf(
                    "seriesType" to seriesType,
                    "offset" to offset,
                    "limit" to limit,
                )
            )
        )
    }

    /**
     * The ids travel as one comma-joined string, so listOf(3, 7) is sent as "3,7".
     */
    fun deleteMyReads(
        seriesIdxList: List<Int>
    ): Flow<BFResult<BFResponse<Any>>> = flow {
        emit(
            service.deleteMyReads(
                mapOf(
                    "seriesIdx" to seriesIdxList.joinToString(",")
                )
            )
        )
    }

    /**
     * Joins ids the same way as deleteMyReads, but under the key seriesIdxs.
     */
    fun getSimpleSeriesInfoList(
        seriesIdxs: List<Int>,
    ): Flow<BFResult<BFResponse<List<SimpleSeriesItem>>>> = flow {
        emit(
            service.getSimpleSeriesInfoList(
                mapOf(
                    "seriesIdxs" to seriesIdxs.joinToString(",")
                )
            )
        )
    }
}
