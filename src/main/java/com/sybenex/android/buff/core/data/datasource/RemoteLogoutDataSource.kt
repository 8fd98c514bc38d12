/*
 * Wraps the logout request in a cold Flow that emits the service's result once per collection;
 * unlike login, the caller supplies the whole header map.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Logout
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteLogoutDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun postLogout(headers: Map<String, String>): Flow<BFResult<BFResponse<Logout>>> = flow {
        emit(service.postLogout(headers))
    }
}
