/*
 * Passes a single string to BuyRepository.postCoinResultInAppCoroutine and returns the
 * repository's BFResult-wrapped flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.BuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostCoinResultInAppUseCase @Inject constructor(
    val repository: BuyRepository
) : FlowUseCase<String, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: String): Flow<BFResult<BFResponse<JsonObject>>> {
        // The string is forwarded as is, with no empty or format check at this level.
        return repository.postCoinResultInAppCoroutine(parameters)
    }
}
