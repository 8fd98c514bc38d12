/*
 * Exposes the service's game list call as a cold Flow, so nothing is requested until a collector
 * starts.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.GameVO
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMoreGameDataSource @Inject constructor(
    val service: RetrofitService
){
    fun getGameList(): Flow<BFResult<BFResponse<GameVO>>> = flow {
       // Emits the service's result once and then completes, and each new collection requests the
       // list again.
       emit(service.getGameList())
    }
}
