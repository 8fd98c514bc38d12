/*
 * Registers a coupon by its voucher code through MoreCouponRepository.registeredCoupon.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MoreCouponRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Coupon
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The input type is a bare String, so the whole parameter is the voucher code; nothing here trims
 * it or checks for an empty value, and an empty code goes to the repository unchanged.
 */
class PostRegisteredCouponUseCase @Inject constructor(private val repository: MoreCouponRepository) :
    FlowUseCase<String, BFResult<BFResponse<Coupon>>>() {
    override fun execute(parameters: String): Flow<BFResult<BFResponse<Coupon>>> =
        repository.registeredCoupon(voucherCode = parameters)
}
