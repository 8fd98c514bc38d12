/*
 * Adapts a PostAdInfoParameter into a LoginRepository.postAdInfo call. It returns the repository's
 * flow of the raw Retrofit Response, not a BFResult wrapper.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.data.repository.LoginRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class PostAdInfoUseCase @Inject constructor(val repository: LoginRepository) :
    FlowUseCase<PostAdInfoParameter, Response<JsonObject>>() {
    override fun execute(parameters: PostAdInfoParameter): Flow<Response<JsonObject>> {
        // All four arguments are strings, so the compiler cannot catch a swapped order here; it
        // must match postAdInfo's signature.
        return repository.postAdInfo(
            parameters.pubKey,
            parameters.usrKey,
            parameters.os_flag,
            parameters.adv_id
        )
    }
}
