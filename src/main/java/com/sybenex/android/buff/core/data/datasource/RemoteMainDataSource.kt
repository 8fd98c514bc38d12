/*
 * Exposes auto-comment lookup and app log posting as cold Flows that each emit a single service
 * result when collected, so each new collection repeats the request.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.AutoComments
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMainDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getAutoComments(contentsType: String): Flow<BFResult<BFResponse<AutoComments>>> = flow {
        emit(service.getAutoComments(contentsType))
    }

    /**
     * The log message is passed through as-is, and the response body is typed only as Any.
     */
    fun postLogApp(logMessage: String): Flow<BFResult<BFResponse<Any>>> = flow {
        emit(service.postLogApp(logMessage))
    }
}
