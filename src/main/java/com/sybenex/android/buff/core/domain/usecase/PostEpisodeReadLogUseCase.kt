/*
 * Sends an episode read log by handing a key-value map to the log repository and exposing the
 * resulting flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LogRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostEpisodeReadLogUseCase @Inject constructor(
    private val repository: LogRepository
) : FlowUseCase<Map<String,Any>, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> {
        // This method neither checks nor alters the map, so the caller must build all of its
        // entries.
        return repository.postEpisodeReadLog(parameters)
    }

}
