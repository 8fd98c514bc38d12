/*
 * Exposes the login-token request as a flow use case. execute passes the string parameter straight
 * to LoginRepository.callLoginToken and returns its flow of Retrofit calls unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.LoginRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Login
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

class CallLoginTokenUseCase @Inject constructor(val repository: LoginRepository) : FlowUseCase<String, Call<BFResponse<Login>>>() {
   override fun execute(parameters: String): Flow<Call<BFResponse<Login>>> = repository.callLoginToken(parameters) }
