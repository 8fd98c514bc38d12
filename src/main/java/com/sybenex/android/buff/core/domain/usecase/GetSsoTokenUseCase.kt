/*
 * Obtains a NextUserTokenVO from the web view repository; the use case takes Unit because
 * getSsoToken needs no arguments.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.BFWebViewRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.NextUserTokenVO

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSsoTokenUseCase @Inject constructor
(
    private val repository: BFWebViewRepository

) : FlowUseCase<Unit, BFResult<BFResponse<NextUserTokenVO>>>() {

    // The flow is returned directly, so any BFResult state the repository emits reaches the caller
    // unchanged.
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<NextUserTokenVO>>> {
        return repository.getSsoToken()
    }
}
