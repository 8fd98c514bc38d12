/*
 * Exposes the FAQ request as a cold Flow. Each collection calls getFAQ with the type and paging
 * values unchanged and emits its single result.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteHelpDataSource @Inject constructor(val service: RetrofitService) {

    fun getFAQ(
        faqType: Int,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<List<Help>>>> = flow {
        emit(service.getFAQ(faqType, offset, limit))
    }
}
