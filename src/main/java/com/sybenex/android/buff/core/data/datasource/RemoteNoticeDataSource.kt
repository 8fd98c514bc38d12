/*
 * Fetches notices through the injected RetrofitService, either one notice by index or a page
 * filtered by type. Each request sits inside a cold flow that calls the service on collection and
 * emits its single result.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteNoticeDataSource @Inject constructor(
    val service: RetrofitService
) {
    /**
     * The notice index is a String here, while the list call pages with Ints.
     */
    fun fetchSingleNotice(noticeIdx: String): Flow<BFResult<BFResponse<Notice>>> = flow {
        emit(service.fetchSingleNotice(noticeIdx = noticeIdx))
    }

    fun getNotice(
        noticeType: Int,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<List<Notice>>>> = flow {
        // noticeType, offset and limit are packed into one map keyed by those literal strings, so
        // renaming a key changes what is sent.
        emit(
            service.getNotice(
                mapOf(
                    "noticeType" to noticeType,
                    "offset" to offset,
                    "limit" to limit,
                )
            )
        )
    }
}
