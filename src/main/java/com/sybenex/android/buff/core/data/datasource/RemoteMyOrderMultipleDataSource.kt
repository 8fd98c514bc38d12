/*
 * Fetches order details for one payment index through the injected service and returns them as a
 * cold Flow with a single emission per collection.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderMultiple
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMyOrderMultipleDataSource @Inject constructor(
    val service: RetrofitService
) {
    fun getOrderMultipleInfo(paymentIdx: Int): Flow<BFResult<BFResponse<OrderMultiple>>> = flow {
        // paymentIdx goes to the service unchanged, and no range check is made here.
        emit(service.getOrderMultipleInfo(paymentIdx))
    }
}
