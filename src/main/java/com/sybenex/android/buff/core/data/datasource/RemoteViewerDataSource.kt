/*
 * Fetches curation viewer data for one series by its index and emits the service's result once
 * each time the flow is collected.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteViewerDataSource @Inject constructor(private val service: RetrofitService) {
    fun getCurationViewer(seriesIdx: Int): Flow<BFResult<BFResponse<CurationViewer>>> = flow {
        // The index is sent as a single-entry map under the seriesIdx key.
        val map = mapOf("seriesIdx" to seriesIdx)
        emit(service.getCurationViewer(map))
    }
}
