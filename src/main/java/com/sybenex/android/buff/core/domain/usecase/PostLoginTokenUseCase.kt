/*
 * Logs in with a token string by forwarding it to the login repository's loginToken call and
 * returning that flow of login results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.LoginRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostLoginTokenUseCase @Inject constructor(
    val repository: LoginRepository
) : FlowUseCase<String,BFResult<BFResponse<Login>>>() {
    override fun execute(parameters: String): Flow<BFResult<BFResponse<Login>>> {
        // The string is passed on unchanged; no trimming or empty check happens here.
        return repository.loginToken(parameters)
    }

}
