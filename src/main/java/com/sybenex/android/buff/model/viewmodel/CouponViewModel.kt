/*
 * Registers a voucher code through the repository on the IO dispatcher and reports the outcome
 * through Event-wrapped LiveData. A Success with error code "100" posts the coupon. Any other code
 * posts the returned Error instead. Logout and NotSupportedAppViersion results post Unit signals
 * on their own streams, and any other result is ignored. Because it extends BaseViewModel with the
 * same repository, getInfoApp is also available.
 */
package com.sybenex.android.buff.model.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.Event
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Coupon
import com.sybenex.android.buff.model.vo.common.Error

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponViewModel(
    private val repository: BFRemoteDataSourceImpl
) : BaseViewModel(repository) {

    private val _couponResponse = MutableLiveData<Event<Coupon>>()
    val couponResponse: LiveData<Event<Coupon>> get() = _couponResponse

    private val _couponError = MutableLiveData<Event<Error>>()
    val couponError: LiveData<Event<Error>> get() = _couponError

    private val _logout = MutableLiveData<Event<Unit>>()
    val logout: LiveData<Event<Unit>> get() = _logout

    private val _notSupportedAppViersion = MutableLiveData<Event<Unit>>()
    val notSupportedAppViersion: LiveData<Event<Unit>> get() = _notSupportedAppViersion

    /**
     * Returns immediately; observers receive the outcome later through exactly one of the LiveData
     * fields above, or none.
     */
    fun registerCoupon(context: Context, voucherCode: String) {
        viewModelScope.launch(Dispatchers.IO) {

            when (val result = repository.registerCouponCoroutines(context, voucherCode)) {
                is Result.Success -> {

                    // With code "100" and a null result, nothing is posted, so no observer hears
                    // back.
                    if (result.data.error.code == "100") {
                        result.data.result?.let {
                            _couponResponse.postValue(Event(it))
                        }
                    } else {
                        _couponError.postValue(Event(result.data.error))
                    }
                }
                is Result.Logout -> {
                    _logout.postValue(Event(Unit))
                }
                is Result.NotSupportedAppViersion -> {
                    _notSupportedAppViersion.postValue(Event(Unit))
                }
                else -> {

                }
            }
        }
    }

}
