/*
 * Fetches a page of updated novels by passing offset and limit as a parameter map and emitting the
 * service's result once per collection.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdateNovel
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteUpdateNovelDataSource @Inject constructor(val service: RetrofitService) {
    fun getUpdateNovel(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<UpdateNovel>>>> = flow {
        val query = mapOf(
            "offset" to offset,
            "limit" to limit
        )
        // No range check happens here, so zero or negative values reach the request unchanged.
        emit(service.getUpdateNovel(query))
    }
}
