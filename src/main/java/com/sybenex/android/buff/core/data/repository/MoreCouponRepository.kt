/*
 * Passes a voucher code straight to the remote coupon data source; the repository keeps no state
 * and validates nothing itself.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMoreCouponDataSource

import javax.inject.Inject

class MoreCouponRepository @Inject constructor(
    private val remoteCouponDataSource: RemoteMoreCouponDataSource
) {
    fun registeredCoupon(voucherCode: String) = remoteCouponDataSource.registeredCoupon(voucherCode)
}
