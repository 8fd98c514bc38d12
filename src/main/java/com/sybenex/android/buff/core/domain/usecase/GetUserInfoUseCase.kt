/*
 * Exposes LoginRepository.getUserInfo as a FlowUseCase that takes Unit and returns UserInfo
 * wrapped in BFResult and BFResponse.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LoginRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserInfoUseCase @Inject constructor(
    val repository: LoginRepository
) : FlowUseCase<Unit, BFResult<BFResponse<UserInfo>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<UserInfo>>> {
        // No parameters are involved, and the repository's flow is returned as is.
        return repository.getUserInfo()
    }
}
