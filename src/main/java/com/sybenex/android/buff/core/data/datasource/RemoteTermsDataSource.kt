/*
 * Exposes the agreement POST request as a flow whose single emitted value is whatever result the
 * service returns.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteTermsDataSource @Inject constructor(val service: RetrofitService) {
    fun postAgreement(): Flow<BFResult<BFResponse<Agreement>>> = flow {
        // Flow builders are cold, so this call runs again on every collection and nothing is
        // cached.
        emit(service.postAgreement())
    }
}
