/*
 * Coupon screen contract with one callback that receives a Coupon directly.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Coupon

object MoreCouponView {

    interface View: MainContract.View{
        fun onUpdateCoupon(response: Coupon)
    }

}
