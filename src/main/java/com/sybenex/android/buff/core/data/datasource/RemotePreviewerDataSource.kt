/*
 * Wraps the injected RetrofitService preview request for one episode of a series in a cold flow
 * that calls the service only when collected and emits its one result.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PreviewerVO
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemotePreviewerDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getPreview(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<PreviewerVO>>> = flow {
        // Named arguments bind seriesIdx and episodeIdx by name, so the two Ints cannot be swapped
        // by position.
        emit(service.getPreview(seriesIdx = seriesIdx, episodeIdx = episodeIdx))
    }
}
