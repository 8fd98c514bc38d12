/*
 * Handles coupon registration and app-info loading for the coupon screen. Each public method
 * launches a coroutine in viewModelScope that collects its use case's flow. It passes every result
 * on to a no-replay shared flow: register or infoAppSuccess. Results sent while nobody collects
 * are lost, so observers must subscribe first.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisteredCouponUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Coupon
import com.sybenex.android.buff.core.model.Info
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MoreCouponViewModel @Inject constructor(
    private val postRegisteredCouponUseCase: PostRegisteredCouponUseCase,private val getInfoAppUseCase : GetInfoAppUseCase
) : ViewModel() {

    private val _infoAppSuccess =
        MutableSharedFlow<BFResult<BFResponse<Info>>>()

    val infoAppSuccess =
        _infoAppSuccess.asSharedFlow()

    private val _register =
        MutableSharedFlow<BFResult<BFResponse<Coupon>>>()

    val register =
        _register.asSharedFlow()

    /**
     * Passes voucherCode to the use case unchanged. This method does not trim it or check for an
     * empty string.
     */
    fun registeredCoupon(voucherCode : String) {
        viewModelScope.launch {
            postRegisteredCouponUseCase(voucherCode).collect {
                _register.emit(it)
            }
        }
    }

    /**
     * The use case takes Unit because this request needs no input.
     */
    fun getInfoApp()  {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                _infoAppSuccess.emit(it)
            }
        }
    }
}
