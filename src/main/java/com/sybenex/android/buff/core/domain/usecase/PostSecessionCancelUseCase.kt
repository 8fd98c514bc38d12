/*
 * Cancels a pending account secession through SecessionRepository.postSecessionCancel.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SecessionRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The input is Unit because the request carries no arguments of its own, and nothing that
 * identifies the account is passed from here; the raw JsonObject response is returned unchanged.
 */
class PostSecessionCancelUseCase @Inject constructor(val repository: SecessionRepository) :
    FlowUseCase<Unit, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<JsonObject>>> =
        repository.postSecessionCancel()
}
