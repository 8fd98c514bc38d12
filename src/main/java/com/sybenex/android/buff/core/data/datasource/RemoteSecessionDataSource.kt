/*
 * Wraps the injected RetrofitService's paid-coin holding lookup and the secession request and
 * cancel calls, each in a cold Flow that makes its call only when collected and emits that one
 * result.
 */
package com.sybenex.android.buff.core.data.datasource

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PaidHaving
import com.sybenex.android.buff.core.network.RetrofitService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class RemoteSecessionDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getCoinAllPaidHaving(): Flow<BFResult<BFResponse<List<PaidHaving>>>> {
        return flow { emit(service.getCoinAllPaidHaving()) }
    }

    fun postSecession(): Flow<BFResult<BFResponse<JsonObject>>> {
        // Takes no arguments, so collecting this flow twice sends the secession request twice.
        return flow { emit(service.postSecession()) }
    }

    fun postSecessionCancel(): Flow<BFResult<BFResponse<JsonObject>>> {
        return flow { emit(service.postSecessionCancel()) }
    }
}
