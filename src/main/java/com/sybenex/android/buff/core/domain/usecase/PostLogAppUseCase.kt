/*
 * Sends an app log entry, given as a single string, to the main repository and returns the
 * repository's flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MainRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostLogAppUseCase @Inject constructor(
    private val repository: MainRepository
) : FlowUseCase<String, BFResult<BFResponse<Any>>>() {
    override fun execute(parameters: String): Flow<BFResult<BFResponse<Any>>> {
        // The response payload is typed Any, so callers get no specific model from this use case.
        return repository.postLogApp(parameters)
    }
}
