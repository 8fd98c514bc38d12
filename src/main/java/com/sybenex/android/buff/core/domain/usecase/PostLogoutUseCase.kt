/*
 * Logs the user out by passing a string-to-string map to the logout repository and returning its
 * flow of logout results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LogoutRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Logout
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostLogoutUseCase @Inject constructor(
    private val repository: LogoutRepository
) : FlowUseCase<Map<String, String>, BFResult<BFResponse<Logout>>>() {
    override fun execute(parameters: Map<String, String>): Flow<BFResult<BFResponse<Logout>>> {
        // The map is forwarded untouched, so whatever keys the repository expects must already be
        // supplied by the caller.
        return repository.postLogout(parameters)
    }

}
