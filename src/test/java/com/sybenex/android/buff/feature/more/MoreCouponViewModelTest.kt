/*
 * Checks the coupon view model's register path with a fake Retrofit service in place of the
 * network. The call runs through the use case, the repository and the remote data source down to
 * the service. The service allows one method, records its arguments and answers with a coupon. The
 * test then reads the first value the register stream gives after the call.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteMoreCouponDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.MoreCouponRepository
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisteredCouponUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Coupon
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreCouponViewModelTest {

    @Test
    fun registeringSendsTheTypedCodeAndDeliversTheRegisteredCoupon() {
        val sentCodes = mutableListOf<Any?>()
        val coupon = Coupon("신규 가입 쿠폰", 300, "2027-01-31 23:59:59")
        // Any other service method fails the check with its name as the message, so a wrong route
        // shows up as an exception.
        val service = fakeRetrofitService { name, args ->
            check(name == "registeredCoupon") { name }
            sentCodes.addAll(args)
            BFResult.Success(BFResponse(Error("100", null), coupon))
        }
        val viewModel = MoreCouponViewModel(
            PostRegisteredCouponUseCase(MoreCouponRepository(RemoteMoreCouponDataSource(service))),
            GetInfoAppUseCase(CommonRepository(RemoteCommonDataSource(service)))
        )

        val result = firstAfter(viewModel.register) { viewModel.registeredCoupon("BUFF-2026-XMAS") }

        // The typed code reaches the service unchanged and as the only argument.
        assertEquals(listOf("BUFF-2026-XMAS"), sentCodes)
        assertEquals(coupon, (result as BFResult.Success).data.result)
    }
}
