/*
 * Wraps the injected Retrofit service so the rank list request runs as a cold Flow: each
 * collection makes one service call and emits its single BFResult.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Rank
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteRankViewDataSource @Inject constructor(
    val service: RetrofitService
) {

    /**
     * seriesType is the only entry in the parameter map.
     */
    fun getRankAllList(seriesType: Int): Flow<BFResult<BFResponse<List<Rank>>>> = flow {
        emit(service.getRankAllList(mapOf("seriesType" to seriesType)))
    }
}
