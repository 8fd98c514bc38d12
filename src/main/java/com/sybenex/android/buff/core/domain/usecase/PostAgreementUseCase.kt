/*
 * Exposes the terms repository's agreement post as a FlowUseCase that takes no input. It returns
 * the repository's flow of BFResult-wrapped responses unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.TermsRepository
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostAgreementUseCase @Inject constructor(
    private val termsRepository: TermsRepository
) : FlowUseCase<Unit, BFResult<BFResponse<Agreement>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<Agreement>>> {
        // The Unit parameter carries nothing, so every call issues the same request.
        return termsRepository.postAgreement()
    }
}
