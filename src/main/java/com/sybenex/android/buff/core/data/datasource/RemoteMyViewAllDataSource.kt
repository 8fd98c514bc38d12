/*
 * Wraps three calls on the injected RetrofitService in cold flows, two paged lists and one series
 * notification request. Each call runs only when a collector subscribes, and each collection emits
 * that call's result once.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyBuysItem
import com.sybenex.android.buff.core.model.MyPinsItem
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMyViewAllDataSource @Inject constructor(
    val service: RetrofitService
) {

    // 좋아요 리스트
    fun getMyPins(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<MyPinsItem>>>> = flow {
        // Offset and limit go in one map under the literal keys offset and limit. Collecting the
        // same flow twice sends the request twice.
        emit(service.getMyPins(mapOf("offset" to offset, "limit" to limit)))
    }

    // 보관함 리스트
    fun getMyBuys(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<MyBuysItem>>>> = flow {
        emit(service.getMyBuys(mapOf("offset" to offset, "limit" to limit)))
    }

    // 시리즈 알림신청
    fun postSeriesNotification(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> = flow {
        // Unlike the two list calls, this one sends no paging, only the series index.
        emit(service.postSeriesNotification(seriesIdx))
    }
}
