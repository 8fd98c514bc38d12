/*
 * Sends a series log entry to LogRepository.postSeriesLog.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LogRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The input is an untyped Map of field names to values and is passed through whole, so keys and
 * value types are not checked here; an empty map is forwarded as it is.
 */
class PostSeriesLogUseCase @Inject constructor(private val repository: LogRepository) :
    FlowUseCase<Map<String, Any>, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: Map<String, Any>): Flow<BFResult<BFResponse<JsonObject>>> =
        repository.postSeriesLog(parameters)
}
