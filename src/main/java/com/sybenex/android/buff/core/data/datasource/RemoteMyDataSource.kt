/*
 * Wraps the service call for the user's series in a cold Flow that emits the service's result once
 * per collection.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMyDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getMySeries(): Flow<BFResult<BFResponse<MySeries>>> = flow {
        // The result is emitted as returned, with no mapping here.
        emit(service.getMySeries())
    }
}
