/*
 * Wraps two calls on the injected service as cold flows that each emit one result and complete;
 * the request runs only when a collector subscribes, and every new collection calls the service
 * again.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteHomeDataSource @Inject constructor(val service: RetrofitService) {
    fun getHomeContent(menuState: String): Flow<BFResult<BFResponse<MainContent>>> = flow {
        emit(service.getMainContents(menuState))
    }

    /**
     * seriesIdx is passed through unchanged, and an exception from the service call is not caught
     * here but reaches the collector.
     */
    fun getSimpleSeriesInfo(seriesIdx: String): Flow<BFResult<BFResponse<List<SimpleSeriesItem>>>> = flow {
        emit(service.getSimpleSeriesInfo(seriesIdx))
    }
}
