/*
 * Wraps the injected service's coupon registration call in a cold Flow, so the request runs only
 * when a caller collects it.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Coupon
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteMoreCouponDataSource @Inject constructor(
    val service: RetrofitService
){
    fun registeredCoupon(voucherCode: String): Flow<BFResult<BFResponse<Coupon>>> = flow {
       // The voucher code goes to the service unchanged, and each collection sends the request
       // again.
       emit(service.registeredCoupon(voucherCode))
    }
}
