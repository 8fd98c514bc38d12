/*
 * Exposes the app info request from CommonRepository as a use case that takes no input and returns
 * the repository's BFResult-wrapped Flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetInfoAppUseCase @Inject constructor(private val commonRepository: CommonRepository) :
    FlowUseCase<Unit, BFResult<BFResponse<Info>>>() {
    /**
     * Unit carries no data, so every call asks the repository in the same way.
     */
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<Info>>> =
        commonRepository.getInfoApp()
}
