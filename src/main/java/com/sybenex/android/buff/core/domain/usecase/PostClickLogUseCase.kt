/*
 * Wraps LogRepository.postClickLog as a FlowUseCase and returns the repository's flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LogRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostClickLogUseCase @Inject constructor(
    private val repository: LogRepository
) : FlowUseCase<Map<String, Any>, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> {
        // The map is handed over as given; its keys and values are not checked or changed here.
        return repository.postClickLog(parameters)
    }
}
